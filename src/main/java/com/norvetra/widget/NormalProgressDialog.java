/*
 * Keeps one shared progress dialog in a static field, so any caller can show a loading message and
 * later hide it without holding a reference. showLoading dismisses a dialog that is still showing,
 * then builds, configures and shows a fresh one bound to the given context. hideLoading dismisses
 * it and clears the field. Every path that changes the field runs under the class lock, and
 * IllegalArgumentException from show or dismiss is printed rather than thrown.
 */
package com.norvetra.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class NormalProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {

    private WeakReference<Context> contextRef;
    private volatile static NormalProgressDialog instance;

    public NormalProgressDialog(Context context) {

        this(context,-1);
    }

    public NormalProgressDialog(Context context, int theme) {
        
        super(context, theme);

        // Held weakly, so the dialog does not by itself keep the context reachable; onCancel reads
        // it back and gets null once it has been collected.
        contextRef = new WeakReference<>(context);

        // Registers itself, so onCancel runs when the user cancels a cancelable dialog.
        this.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        Context context = contextRef.get();
        if (context != null) {}
    }
    public static synchronized void showLoading(Context context) {
        showLoading(context, "loading...");
    }

    public static synchronized void showLoading(Context context, CharSequence msg) {
        showLoading(context, msg, true);
    }

    public static synchronized void showLoading(Context context, CharSequence msg, boolean cancelable) {
        try {
            if (instance != null && instance.isShowing()) {
                if (!((Activity)context).isFinishing())
                    instance.dismiss();
            }
            // A new dialog is built on every call, bound to the context passed in.
            instance = new NormalProgressDialog(context);
            instance.setMessage(msg);
            instance.setCancelable(cancelable);
            if (instance != null && !instance.isShowing()) {
                if (context != null) {
                    // If the activity is finishing, the configured dialog stays in the field
                    // unshown until hideLoading clears it.
                    if (!((Activity)context).isFinishing())
                        instance.show();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void hideLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            // Cleared even when nothing was showing, so the next showLoading starts from an empty
            // field.
            instance = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void hideLoading(Activity context) {
        // A null or finishing activity leaves the shared dialog untouched.
        if (context != null&&!context.isFinishing()){
            hideLoading();
        }
    }
}
