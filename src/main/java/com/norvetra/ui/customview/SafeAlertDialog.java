/*
 * An AlertDialog that keeps the Activity it was built with and does nothing on show() or dismiss()
 * once that Activity is finishing, so no dialog window is added to or removed from a closing
 * Activity.
 */
package com.norvetra.ui.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StyleRes;

public class SafeAlertDialog extends AlertDialog{
    private Activity activity;

    protected SafeAlertDialog(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException
        // during construction.
        activity = (Activity) context;
    }

    protected SafeAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    protected SafeAlertDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    @Override
    public void show() {
        if (activity == null){
            return;
        }

        if (activity.isFinishing()){
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (activity == null){
            return;
        }

        // A dismiss made while the Activity is finishing is dropped, not deferred.
        if (activity.isFinishing()){
            return;
        }
        super.dismiss();
    }
}
