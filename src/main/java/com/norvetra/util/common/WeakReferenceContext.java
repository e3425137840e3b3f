/*
 * Holds a context weakly and reports it usable only while it has not been collected and, for an
 * Activity, is not finishing; any other live context counts as usable.
 */
package com.norvetra.util.common;

import android.app.Activity;
import android.content.Context;

/**
 * 判断activity是否已经关闭
 */
public class WeakReferenceContext extends WeakReferenceHolder<Context> {

    public WeakReferenceContext(Context context) {
        super(context);
    }

    @Override
    public boolean isAvailable() {
        Context context = get();
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
