/*
 * Pairs with ShareTabCancelClickListener but calls lambda$null$0$DynamicShareTabActivity instead,
 * handing over the AlertDialog captured at creation plus the clicked view; the private constructor
 * leaves create as the only entry point.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

final class ShareTabConfirmClickListener implements View.OnClickListener {

    private final DynamicShareTabActivity activity;
    private final AlertDialog dialog;

    private ShareTabConfirmClickListener(DynamicShareTabActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DynamicShareTabActivity activity, AlertDialog dialog) {
        return new ShareTabConfirmClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        this.activity.lambda$null$0$DynamicShareTabActivity(this.dialog, view);
    }
}
