/*
 * Binds one AlertDialog to a click handler: a tap calls DynamicShareTabActivity's
 * lambda$null$1$DynamicShareTabActivity with that dialog and the clicked view, so the activity
 * receives the exact dialog captured at creation.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

final class ShareTabCancelClickListener implements View.OnClickListener {

    private final DynamicShareTabActivity activity;
    private final AlertDialog dialog;

    private ShareTabCancelClickListener(DynamicShareTabActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DynamicShareTabActivity activity, AlertDialog dialog) {
        return new ShareTabCancelClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        this.activity.lambda$null$1$DynamicShareTabActivity(this.dialog, view);
    }
}
