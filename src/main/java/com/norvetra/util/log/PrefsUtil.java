/*
 * Thin static wrapper over Android SharedPreferences. Every call names the preferences file by
 * fileName and opens it through getPreferences, so reads and writes for the same fileName and key
 * see the same store. Each setter takes a fresh editor from getEditor, puts one value and calls
 * commit, which writes synchronously on the calling thread before returning. Getters read directly
 * and fall back to the caller's default when the key is absent. The class itself holds no state.
 */
package com.norvetra.util.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 封装的工具类
 */
public class PrefsUtil {
    /**
     * Every setter follows the same pattern: one editor per call, one key, then commit. Writing
     * several keys therefore means several separate writes. A key written with one type must be
     * read back with the getter of the same type.
     */
    public static void setInt(Context cx, String fileName, String key, int value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setBoolean(Context cx, String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setString(Context cx, String fileName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putString(key, value);
        editor.commit();
    }

    public static void setFloat(Context cx, String fileName, String key, float value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void setLong(Context cx, String fileName, String key, long value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Only a HashSet is accepted here, though getStringSet reads the value back as a plain Set.
     */
    public static void setStringSet(Context cx, String fileName, String key, HashSet<String> value) {
        SharedPreferences.Editor editor = getEditor(cx, fileName);
        editor.putStringSet(key, value);
        editor.commit();
    }

    public static Set<String> getStringSet(Context cx, String fileName, String key) {
        // A missing key yields a new empty set rather than null, so callers can iterate the result
        // without a null check.
        return getPreferences(cx, fileName).getStringSet(key, new HashSet<>());
    }

    public static int getInt(Context cx, String fileName, String key, int defaultValue) {
        return getPreferences(cx, fileName).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context cx, String fileName, String key, boolean defaultValue) {
        return getPreferences(cx, fileName).getBoolean(key, defaultValue);
    }

    public static String getString(Context cx, String fileName, String key, String defaultValue) {
        return getPreferences(cx, fileName).getString(key, defaultValue);
    }

    public static float getFloat(Context cx, String fileName, String key, float defaultValue) {
        return getPreferences(cx, fileName).getFloat(key, defaultValue);
    }

    public static long getLong(Context cx, String fileName, String key, long defaultValue) {
        return getPreferences(cx, fileName).getLong(key, defaultValue);
    }

    /**
     * Shared by all setters; each call asks getPreferences again, so no editor is cached between
     * writes.
     */
    private static SharedPreferences.Editor getEditor(Context cx, String fileName) {
        SharedPreferences preferences = getPreferences(cx, fileName);
        return preferences.edit();
    }

    private static SharedPreferences getPreferences(Context cx, String fileName) {
        // MODE_PRIVATE is the Context constant, reached here through the instance; it keeps the
        // named file private to this app.
        return cx.getSharedPreferences(fileName, cx.MODE_PRIVATE);
    }


}
