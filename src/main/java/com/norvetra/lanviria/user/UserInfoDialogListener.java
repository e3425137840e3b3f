/*
 * Holds no state, so one shared INSTANCE serves every dialog. Each press, the dialog and its
 * index, goes to the static UserInfoActivity.access$4900.
 */
package com.norvetra.lanviria.user;

import android.content.DialogInterface;

final class UserInfoDialogListener implements DialogInterface.OnClickListener {
    private static final UserInfoDialogListener INSTANCE = new UserInfoDialogListener();

    private UserInfoDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        UserInfoActivity.access$4900(dialogInterface, i);
    }
}
