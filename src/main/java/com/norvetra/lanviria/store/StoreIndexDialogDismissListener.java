/*
 * Routes a click to the static StoreIndexFragment.onDialogDismiss with the dialog captured at
 * creation. Unlike the other StoreIndex listeners, it needs no fragment reference.
 */
package com.norvetra.lanviria.store;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class StoreIndexDialogDismissListener implements View.OnClickListener {

    private final AlertDialog dialog;

    private StoreIndexDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(AlertDialog dialog) {
        return new StoreIndexDialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        StoreIndexFragment.onDialogDismiss(dialog, v);
    }
}
