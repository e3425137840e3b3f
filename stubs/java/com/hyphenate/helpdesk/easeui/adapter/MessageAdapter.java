// Stand-in for the Easemob customer-service (kefu) UI module's MessageAdapter (com.hyphenate.helpdesk.easeui.adapter), which no
// registry serves: the messages of one conversation as chat rows, the custom provider's rows first, else plain text rows.
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowText;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final String conversationId;
    private final CustomChatRowProvider provider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Message> messages = new ArrayList<>();

    public MessageAdapter(Context context, String conversationId, CustomChatRowProvider provider) {
        this.context = context;
        this.conversationId = conversationId;
        this.provider = provider;
        messages = ChatClient.getInstance().chatManager().getConversation(conversationId).getAllMessages();
    }

    /** Reloads the conversation and redraws the list, on the main thread. */
    public void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                messages = ChatClient.getInstance().chatManager().getConversation(conversationId).getAllMessages();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        int type = provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
        return type > 0 ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        if (convertView instanceof ChatRow) {
            ((ChatRow) convertView).setUpView(message, position);
            return convertView;
        }
        ChatRow row = getItemViewType(position) > 0 ? provider.getCustomChatRow(message, position, this) : null;
        if (row == null) {
            row = new ChatRowText(context, message, position, this);
        }
        row.setUpView(message, position);
        return row;
    }
}
