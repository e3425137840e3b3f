/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: its debug log. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    /**
     * Logs every message, unlike GSYVideoPlayer's Debuger, which logs only once debugging is
     * enabled.
     */
    public static void printfError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
