/*
 * Switches a chat status area between a loading spinner and a failure text. showLoading and
 * showFailure each make one of the two visible and set the other to GONE, so exactly one shows
 * after either call.
 */
package com.norvetra.lanviria.home.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * 功能：聊天显示状态的view
 */

public class ChatStatusView extends FrameLayout{
    private View loadingView;
    private TextView failView;
    private ProgressBar progressBar;
    public ChatStatusView(@NonNull Context context) {
        this(context, null);
    }

    public ChatStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // View.inflate with this as root attaches the layout to this view and returns the root, so
        // loadingView is this view itself and both lookups search its inflated children.
        loadingView = View.inflate(context, R.layout.chat_status_view, this);
        failView = (TextView) loadingView.findViewById(R.id.chat_status_fail);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.chat_status_progress);
    }

    public void showFailure() {
        failView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void showLoading() {
        failView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }
}
