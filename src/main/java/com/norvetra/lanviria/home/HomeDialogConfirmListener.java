package com.norvetra.lanviria.home;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener with the same shape as HomeDialogCancelListener. On each click it passes the
 * captured fragment, dialog and clicked view to HomeFragment.access$8400.
 */
final class HomeDialogConfirmListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final AlertDialog dialog;

    private HomeDialogConfirmListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Each call returns a new instance bound to that dialog.
     */
    public static View.OnClickListener create(HomeFragment fragment, AlertDialog dialog) {
        return new HomeDialogConfirmListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$8400(fragment, dialog, v);
    }
}
