/*
 * Click listener that create builds around one NewReturnDetailActivity2 and one AlertDialog. Each
 * click passes the activity, that dialog and the clicked view to
 * NewReturnDetailActivity2.access$6500. Both references are final and set once, so a new dialog
 * needs a new listener from create.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

final class DialogClickListener2 implements View.OnClickListener {
    private final NewReturnDetailActivity2 activity;
    private final AlertDialog dialog;

    private DialogClickListener2(NewReturnDetailActivity2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NewReturnDetailActivity2 activity, AlertDialog dialog) {
        return new DialogClickListener2(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        NewReturnDetailActivity2.access$6500(this.activity, this.dialog, view);
    }
}
