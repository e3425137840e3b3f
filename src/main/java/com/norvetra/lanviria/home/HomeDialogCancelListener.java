/*
 * Click listener holding one HomeFragment and one AlertDialog. On each click it hands both, plus
 * the clicked view, to HomeFragment.access$8500.
 */
package com.norvetra.lanviria.home;

import android.app.AlertDialog;
import android.view.View;

final class HomeDialogCancelListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final AlertDialog dialog;
    private HomeDialogCancelListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Each call returns a new instance bound to that dialog.
     */
    public static View.OnClickListener create(HomeFragment fragment, AlertDialog dialog) {
        return new HomeDialogCancelListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$8500(fragment, dialog, v);
    }
}
