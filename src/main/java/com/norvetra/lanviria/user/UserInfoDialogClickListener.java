/*
 * Forwards a dialog press, the dialog and the clicked index, to UserInfoActivity.access$6100 for
 * the captured activity. Button presses arrive as negative constants such as BUTTON_POSITIVE (-1),
 * and list items as indexes of 0 or more.
 */
package com.norvetra.lanviria.user;

import android.content.DialogInterface;

final class UserInfoDialogClickListener implements DialogInterface.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoDialogClickListener(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        UserInfoActivity.access$6100(this.activity, dialogInterface, i);
    }
}
