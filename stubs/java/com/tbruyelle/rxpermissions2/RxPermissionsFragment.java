/*
 * Part of the RxPermissions stand-in (see RxPermissions.java): a headless fragment that asks Android
 * for permissions and hands the answer back as an Observable<Boolean>.
 */
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private AsyncSubject<Boolean> pending;
    private boolean logging;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    void setLogging(boolean logging) {
        this.logging = logging;
    }

    @TargetApi(Build.VERSION_CODES.M)
    Observable<Boolean> request(String[] permissions) {
        if (logging) {
            Log.d(RxPermissions.TAG, "requestPermissions " + Arrays.toString(permissions));
        }
        AsyncSubject<Boolean> answer = AsyncSubject.create();
        // The stub holds only one pending answer, so a second request made before the first result
        // arrives replaces it and the first Observable never emits; RxPermissions instead keeps a
        // subject per permission.
        pending = answer;
        requestPermissions(permissions, REQUEST_CODE);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (logging) {
            Log.d(RxPermissions.TAG, "onRequestPermissionsResult " + Arrays.toString(permissions) + " granted=" + granted);
        }
        pending.onNext(granted);
        pending.onComplete();
        pending = null;
    }
}
