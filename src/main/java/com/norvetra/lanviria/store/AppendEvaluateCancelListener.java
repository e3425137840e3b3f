/*
 * Turns a click into a call to AppendEvaluateActivity.onCancelDialog, passing the activity and
 * dialog fixed at creation along with the clicked view.
 */
package com.norvetra.lanviria.store;

import android.app.AlertDialog;
import android.view.View;

final class AppendEvaluateCancelListener implements View.OnClickListener {

    private final AppendEvaluateActivity activity;
    private final AlertDialog dialog;

    private AppendEvaluateCancelListener(AppendEvaluateActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener of(AppendEvaluateActivity activity, AlertDialog dialog) {
        return new AppendEvaluateCancelListener(activity, dialog);
    }


    @Override
    public void onClick(View v) {
        AppendEvaluateActivity.onCancelDialog(activity, dialog, v);
    }
}
