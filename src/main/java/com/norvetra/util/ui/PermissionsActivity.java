/*
 * Runs the runtime permission flow for another activity. startForResult puts the permission names
 * in an intent extra, and onCreate insists on that extra. When isRequireCheck is set, each
 * onResume asks for the permissions if checker.anyDenied reports true, and otherwise finishes at
 * once with PERMISSIONS_GRANTED. The system's answer arrives in onRequestPermissionsResult, which
 * either finishes with the granted result or shows a dialog that stays until the user opens the
 * settings page or leaves.
 */
package com.norvetra.util.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.norvetra.util.system.PermissionsChecker;

/**
 * A screen without content that asks for the permissions it was started with and finishes with
 * PERMISSIONS_GRANTED (0) when all were given. When one is refused it explains why the app needs
 * it, offering the app's settings page or leaving with PERMISSIONS_DENIED (1).
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.norvetra.util.ui.PermissionsActivity.permissions";

    private PermissionsChecker checker;
    /**
     * Cleared after a refusal, so the next onResume only sets it again instead of asking at once;
     * the check then runs on the resume after that, for example when the user comes back from the
     * settings page.
     */
    private boolean isRequireCheck;

    /** Starts the screen; the caller gets the result under requestCode. */
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra there is no list to ask for, so starting the screen any other way
        // fails at once.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity needs to be started through startForResult");
        }
        checker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (checker.anyDenied(permissions)) {
                // Asks for every permission in the list, including any already granted, under the
                // internal request code.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A different request code is handled like a refusal.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == android.content.pm.PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        // Not cancelable, so its two buttons are the only ways out.
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSIONS_DENIED);
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes but this activity stays behind the settings page, and
                        // on return onResume checks the permissions again.
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
