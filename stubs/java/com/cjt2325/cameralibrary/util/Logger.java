/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: its debug log. */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "CJT";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
