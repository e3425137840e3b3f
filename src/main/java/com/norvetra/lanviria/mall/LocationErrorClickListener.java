/*
 * Dialog click listener that captures an activity, a text and an integer code when it is created.
 * On each button click it passes all three, with the dialog and button index, to a static method
 * of MallLocationErrorActivity. create makes a new instance on every call, so each dialog keeps
 * its own values.
 */
package com.norvetra.lanviria.mall;

import android.content.DialogInterface;

// Forwards the dialog button click, with the captured text and code, to the activity
final class LocationErrorClickListener implements DialogInterface.OnClickListener {
    private final MallLocationErrorActivity activity;
    private final String text;
    private final int code;

    private LocationErrorClickListener(MallLocationErrorActivity activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    public static DialogInterface.OnClickListener create(MallLocationErrorActivity activity, String text, int code) {
        return new LocationErrorClickListener(activity, text, code);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MallLocationErrorActivity.access$6400(activity, text, code, dialog, which);
    }
}
