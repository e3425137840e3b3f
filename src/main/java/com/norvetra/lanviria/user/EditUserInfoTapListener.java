/*
 * Click listener that holds an EditUserInfoActivity and a Dialog. On each click it passes both,
 * with the clicked view, to EditUserInfoActivity.access$6600. The constructor is private, so
 * instances come only from the static create method.
 */
package com.norvetra.lanviria.user;

import android.app.Dialog;
import android.view.View;

final class EditUserInfoTapListener implements View.OnClickListener {
    private final EditUserInfoActivity activity;
    private final Dialog dialog;
    private EditUserInfoTapListener(EditUserInfoActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(EditUserInfoActivity activity, Dialog dialog) {
        return new EditUserInfoTapListener(activity, dialog) ;
    }
    @Override
    public void onClick(View v) {
        EditUserInfoActivity.access$6600(activity, dialog, v);
    }
}
