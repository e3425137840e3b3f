/*
 * Click listener that create builds around one NewReturnDetailActivity2 and one AlertDialog. Each
 * click forwards the activity, that dialog and the clicked view to
 * NewReturnDetailActivity2.access$6400. Both references are fixed when the listener is built, so
 * one listener serves exactly one dialog.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
    private final NewReturnDetailActivity2 activity;
    private final AlertDialog dialog;

    private DialogClickListener(NewReturnDetailActivity2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NewReturnDetailActivity2 activity, AlertDialog dialog) {
        return new DialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        NewReturnDetailActivity2.access$6400(this.activity, this.dialog, view);
    }
}
