/*
 * Handles the permission tips dialog button: it closes the dialog, lets SplashActivity continue
 * its launch, then records in hdy_config_sp that the tips were shown.
 */
package com.norvetra.lanviria.common;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.PrefsUtil;

/**
 * Holds the activity to continue and the dialog it closes; SplashActivity builds one per dialog
 * shown.
 */
final class SplashDialogClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final AlertDialog dialog;

    private SplashDialogClickListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SplashActivity activity, AlertDialog dialog) {
        return new SplashDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        // cancel still closes the dialog; setCancelable(false) only blocks the back key and
        // outside touches.
        dialog.cancel();
        activity.continueLaunch();
        // Written only here, after continueLaunch, so from the next launch SplashActivity skips the
        // dialog.
        PrefsUtil.setBoolean(ContextUnwrapper.unwrapContext(activity), "hdy_config_sp", "HAS_SHOW_PERMISSION_TIPS_KEY", true);
    }
}
