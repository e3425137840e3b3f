/*
 * Click listener holding a GroupChatPresenter and a CustomDialog; each click forwards both, with
 * the clicked view, to GroupChatPresenter.access$11700.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import com.norvetra.widget.CustomDialog;

final class ChatItemClickListener implements View.OnClickListener {
    private final GroupChatPresenter presenter;
    private final CustomDialog dialog;

    private ChatItemClickListener(GroupChatPresenter presenter, CustomDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new instance.
     */
    public static View.OnClickListener create(GroupChatPresenter presenter, CustomDialog dialog) {
        return new ChatItemClickListener(presenter, dialog);
    }

    @Override
    public void onClick(View view) {
        GroupChatPresenter.access$11700(presenter, dialog, view);
    }
}
