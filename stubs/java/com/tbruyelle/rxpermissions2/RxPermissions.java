/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions, RxJava 2 flavour), which no
 * registry serves. Only the members the app calls: new RxPermissions(Activity), request(String...)
 * and setLogging(boolean). Written from the app's callers.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Emits true once every permission is granted, false when any is refused. Permissions already
     * granted are not asked again; the others are asked from Android through a headless fragment.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                log("request " + permissions.length + " permission(s), missing " + missing);
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                // Before Android 6.0 this stub emits false for any permission the app does not
                // already hold, unlike RxPermissions, which counts every permission as granted
                // there and emits true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before runtime permissions, a permission not held is not grantable.
                    return Observable.just(false);
                }
                return requestFragment().request(missing.toArray(new String[0]));
            }
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.setLogging(logging);
        return fragment;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
