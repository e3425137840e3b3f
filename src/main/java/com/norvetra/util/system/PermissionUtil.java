/*
 * Checks and requests a single runtime permission, showing a rationale dialog first when the
 * platform says one should be shown.
 */
package com.norvetra.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.norvetra.lanviria.R;

public class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {
        // Below API 16 the check is skipped and every permission counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * context must be an Activity, since it is cast to one for both the rationale check and the
     * request. The outcome arrives in that activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(final Context context, final String permission, String rationale,
                                         final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            // Cancel only closes the dialog, so no request is made and no result callback follows.
            new AlertDialog.Builder(context).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }
}
