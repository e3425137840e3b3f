/*
 * Drives animated GIF spans inside a text view with one background thread per instance. Each
 * constructor creates the animation list and cache, then starts the thread. setGifText rebuilds
 * the spanned text through GifSpanBuilder with both collections and registers the view with
 * GifViewRegistry. Every 200 ms, while the window has focus, the thread steps each animation and
 * requests a redraw, until stop() or the shared running flag ends it.
 */
package com.norvetra.ui.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvetra.util.gif.GifViewRegistry;

import java.util.Hashtable;
import java.util.Vector;

public class GifTextView extends TextView implements Runnable {

    private Context context = null;

    private final int frameDelay = 200;
    /**
     * Passed to GifSpanBuilder.build and stepped by the worker thread, which locks on it while
     * iterating.
     */
    private Vector<GifAnimation> animations;
    /**
     * Kept for the view's lifetime and handed to every build call, so it persists across
     * setGifText calls.
     */
    private Hashtable<String, GifAnimation> gifCache;

    /**
     * This flag is static and shared by every instance. Clearing it ends every view's loop, and
     * nothing here sets it back to true. stop() ends only this view's loop.
     */
    public static boolean running = true;

    /**
     * Volatile so the write in stop() is seen by the worker thread's loop check.
     */
    private volatile boolean stopped = false;

    public GifTextView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        animations = new Vector<GifAnimation>();
        gifCache = new Hashtable<String, GifAnimation>();
        new Thread(this).start();

    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        animations = new Vector<GifAnimation>();
        gifCache = new Hashtable<String, GifAnimation>();
        new Thread(this).start();

    }

    public GifTextView(Context context) {
        super(context);
        this.context = context;
        animations = new Vector<GifAnimation>();
        gifCache = new Hashtable<String, GifAnimation>();
        new Thread(this).start();
    }

    public void setGifText(String text) {

        // Drops the previous text's animations before the list is passed to the builder again.
        if (animations.size() > 0) {
            animations.clear();
        }

        setText(GifSpanBuilder.build(context, text, gifCache, animations));
        GifViewRegistry.getInstance().register(this);
    }

    @Override
    public void run() {
        while (GifTextView.running && !stopped) {
            // Without window focus no animation advances, but the thread still sleeps and loops.
            if (super.hasWindowFocus()) {
                // Read into a local so the lock and the loop use one vector even if stop() swaps
                // in a new one mid-frame.
                Vector<GifAnimation> current = animations;
                synchronized (current) {
                    for (int i = 0; i < current.size(); i++) {
                        current.get(i).run();
                    }
                }
                postInvalidate();
            }
            sleepFrame();
        }
    }

    private void sleepFrame() {
        try {
            // Interruptions are printed and swallowed, so only the two flags end the loop.
            Thread.sleep(frameDelay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stop() {

        // The worker exits at its next loop check; the old vector is cleared, then replaced with
        // an empty one.
        stopped = true;
        animations.clear();
        animations = new Vector<GifAnimation>();
    }
}
