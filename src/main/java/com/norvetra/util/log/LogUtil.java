/*
 * Sends messages to Android's Log at debug, info, warn or error level. The many named variants
 * only forward to d, i, e or Log directly.
 */
package com.norvetra.util.log;

import android.util.Log;

/**
 * Log output of the app. The one-argument forms write under the default tag; the two-argument
 * forms take the tag first.
 */
public class LogUtil {
    private static final String TAG = "lanviria";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log is never handed a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    /**
     * This is the only warn-level method, and it always uses the default tag.
     */
    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * log, logWithTag and print, like error, write at error level rather than debug.
     */
    public static void log(String msg) {
        e(msg);
    }

    public static void log(String tag, String msg) {
        e(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        e(tag, msg);
    }

    public static void print(String msg) {
        e(msg);
    }

    public static void print(String tag, String msg) {
        e(tag, msg);
    }
}
