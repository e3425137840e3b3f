/*
 * Click listener built only through create, which stores a GroupChatPresenter, an avatar
 * ImageView, a name TextView and a CustomDialog; each click passes all four, plus the clicked
 * view, to GroupChatPresenter.access$11600.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.widget.CustomDialog;

final class ChatAvatarClickListener implements View.OnClickListener {
    private final GroupChatPresenter presenter;
    private final ImageView avatar;
    private final TextView nameView;
    private final CustomDialog dialog;

    private ChatAvatarClickListener(GroupChatPresenter presenter, ImageView avatar, TextView nameView, CustomDialog dialog) {
        this.presenter = presenter;
        this.avatar = avatar;
        this.nameView = nameView;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(GroupChatPresenter presenter, ImageView avatar, TextView nameView, CustomDialog dialog) {
        return new ChatAvatarClickListener(presenter, avatar, nameView, dialog);
    }

    @Override
    public void onClick(View view) {
        // The argument order is fixed: the presenter first, then the stored avatar, name view and
        // dialog, and the clicked view last.
        GroupChatPresenter.access$11600(presenter, avatar, nameView, dialog, view);
    }
}
