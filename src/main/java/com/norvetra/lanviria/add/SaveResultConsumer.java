/*
 * RxJava Consumer that takes the emitted value as a Boolean and hands it, together with the
 * captured activity and ReturnInfo, to MapSearchActivity.onPermissionResult.
 */
package com.norvetra.lanviria.add;

import android.app.Activity;

import com.norvetra.lanviria.db.bean.ReturnInfo;

final class SaveResultConsumer implements io.reactivex.functions.Consumer {

    private final Activity activity;
    private final ReturnInfo info;

    private SaveResultConsumer(Activity activity, ReturnInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static io.reactivex.functions.Consumer create(Activity activity, ReturnInfo info) {
        return new SaveResultConsumer(activity, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The upstream must emit a Boolean, otherwise this cast throws ClassCastException.
        MapSearchActivity.onPermissionResult(activity, info, (Boolean) o);
    }
}
