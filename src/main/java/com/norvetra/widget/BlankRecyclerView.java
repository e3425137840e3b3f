/*
 * RecyclerView that hides the soft keyboard when a touch ends over empty space. The touch is then
 * still handled as usual, so scrolling and item clicks are unchanged.
 */
package com.norvetra.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

/**
 * Chat message list: a tap on its blank part, where no message is, hides the soft keyboard.
 */
public class BlankRecyclerView extends RecyclerView {

    public BlankRecyclerView(Context context) {
        super(context);
    }

    public BlankRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the finger lift counts, and only when no child lies under it, so a tap on a message
        // never closes the keyboard.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && findChildViewUnder(e.getX(), e.getY()) == null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // Always passed on to the list, whether or not the keyboard was hidden.
        return super.onTouchEvent(e);
    }
}
