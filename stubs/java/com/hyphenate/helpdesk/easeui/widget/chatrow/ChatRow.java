// Stand-in for the Easemob customer-service (kefu) UI module's ChatRow (com.hyphenate.helpdesk.easeui.widget.chatrow), which no
// registry serves: one message in the chat list. A subclass inflates its layout (onInflatView) and finds its views
// (onFindViewById); the row then picks up the layout's common "progress_bar", "msg_status" and "bubble" views by name, binds the
// message (onSetUpView) and calls onBubbleClick when the bubble is tapped.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

public abstract class ChatRow extends LinearLayout {
    protected static final String TAG = "ChatRow";

    protected final LayoutInflater inflater;
    protected final Context context;
    protected final Activity activity;
    protected final BaseAdapter adapter;
    protected Message message;
    protected int position;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        progressBar = (ProgressBar) findViewById(id("progress_bar"));
        statusView = (ImageView) findViewById(id("msg_status"));
        View bubble = findViewById(id("bubble"));
        if (bubble != null) {
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onFindViewById();
    }

    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    /** Binds a (possibly different) message to this row. */
    public void setUpView(Message message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** Redraws the row (onUpdateView, on the UI thread) when the message's send ends. */
    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void updateView() {
        post(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
