/*
 * Tells whether any of several permissions is denied for the context given at construction.
 */
package com.norvetra.util.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

// 权限检查的辅助类
public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context;
    }

    /**
     * Stops at the first denied permission; an empty argument list returns false.
     */
    public boolean anyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDenied(String permission) {
        int state = ContextCompat.checkSelfPermission(context, permission);
        return state == PackageManager.PERMISSION_DENIED;
    }
}
