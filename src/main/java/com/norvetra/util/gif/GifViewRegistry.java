/*
 * Holds one process-wide list of weak references to views, so registering a view never keeps it,
 * or the screen it belongs to, from being collected.
 */
package com.norvetra.util.gif;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to the views showing animated emoji, so they are known while they live.
 */
public class GifViewRegistry {
    private static final GifViewRegistry instance = new GifViewRegistry();

    private final List<WeakReference<View>> views = new ArrayList<>();

    public static GifViewRegistry getInstance() {
        return instance;
    }

    /**
     * One pass prunes references whose view is gone and stops early when the same view object,
     * compared by identity, is already listed, so each view is held at most once.
     */
    public synchronized void register(View view) {
        Iterator<WeakReference<View>> iterator = views.iterator();
        while (iterator.hasNext()) {
            View known = iterator.next().get();
            if (known == null) {
                iterator.remove();
            } else if (known == view) {
                return;
            }
        }
        views.add(new WeakReference<>(view));
    }
}
