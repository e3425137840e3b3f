/*
 * Resolves a Context to the Activity behind it by walking getBaseContext; unwrap, getContext and
 * of only forward to unwrapContext.
 */
package com.norvetra.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Activity behind a Context: a wrapper (a themed context, a view's context) is unwrapped
 * down to the Activity it wraps; a Context that wraps none is returned as it is.
 */
public class ContextUnwrapper {

    public static Context unwrapContext(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            // A null base, or a base that is the wrapper itself, ends the walk, so a
            // self-referring wrapper cannot loop forever.
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        // A chain that ends without an Activity returns the original context, not its deepest
        // base. A null context skips the loop and comes back as null.
        return current instanceof Activity ? current : context;
    }

    public static Context unwrap(Context context) {
        return unwrapContext(context);
    }

    public static Context getContext(Context context) {
        return unwrapContext(context);
    }

    public static Context of(Context context) {
        return unwrapContext(context);
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }
}
