// Stand-in for the Easemob customer-service (kefu) UI module's ChatRowText (com.hyphenate.helpdesk.easeui.widget.chatrow), which no
// registry serves: the plain row for a text message, its text and its send status, built without layout resources.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class ChatRowText extends ChatRow {
    private TextView textView;

    public ChatRowText(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        textView = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        textView.setGravity(message.direct() == Message.Direct.SEND ? Gravity.END : Gravity.START);
        String state = "";
        if (message.direct() == Message.Direct.SEND) {
            switch (message.getStatus()) {
                case INPROGRESS:
                    state = "  (发送中)";
                    break;
                case FAIL:
                    state = "  (发送失败)";
                    break;
                default:
                    break;
            }
        }
        textView.setText(message.getText() + state);
        setMessageSendCallback();
    }

    @Override
    protected void onUpdateView() {
        onSetUpView();
    }

    @Override
    protected void onBubbleClick() {
    }
}
