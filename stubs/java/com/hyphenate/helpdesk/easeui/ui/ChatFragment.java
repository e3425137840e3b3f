// Stand-in for the Easemob customer-service (kefu) UI module's ChatFragment (com.hyphenate.helpdesk.easeui.ui), which no registry
// serves: a plain chat screen built without layout resources. It lists the conversation with the service number given in the
// arguments ("extra_service_im_number") and sends what is typed through ChatManager (kept on this device, sent once logged in).
// A subclass can show some messages with its own rows by overriding onSetCustomChatRowProvider().
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

public class ChatFragment extends Fragment {
    protected String toChatUsername;
    protected ListView listView;
    protected EditText inputView;
    protected MessageAdapter messageAdapter;

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            messageAdapter.refresh();
        }

        @Override
        public void onCmdMessage(List<Message> messages) {
        }

        @Override
        public void onMessageStatusUpdate() {
            messageAdapter.refresh();
        }

        @Override
        public void onMessageSent() {
            messageAdapter.refresh();
        }
    };

    /** Override to show some messages with the app's own ChatRow classes. */
    protected CustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text) && toChatUsername != null) {
                    ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername));
                    inputView.setText("");
                    messageAdapter.refresh();
                }
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageAdapter = new MessageAdapter(getActivity(), toChatUsername, onSetCustomChatRowProvider());
        listView.setAdapter(messageAdapter);
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        messageAdapter.refresh();
    }

    @Override
    public void onDestroyView() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }
}
