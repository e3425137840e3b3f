/*
 * Routes a click to AppendEvaluateActivity.onConfirmDialog, passing the activity and dialog fixed
 * at creation plus the clicked view.
 */
package com.norvetra.lanviria.store;

import android.app.AlertDialog;
import android.view.View;

final class AppendEvaluateDialogListener implements View.OnClickListener {

    private final AppendEvaluateActivity activity;
    /**
     * The same dialog reference is passed on every click, so one instance serves one dialog.
     */
    private final AlertDialog dialog;

    private AppendEvaluateDialogListener(AppendEvaluateActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener of(AppendEvaluateActivity activity, AlertDialog dialog) {
        return new AppendEvaluateDialogListener(activity, dialog);
    }


    @Override
    public void onClick(View v) {
        AppendEvaluateActivity.onConfirmDialog(activity, dialog, v);
    }
}
