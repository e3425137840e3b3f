/*
 * Changes a single rule of RelativeLayout: touch dispatch stops at this layout.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that takes every touch itself, so a tap anywhere on it, children included, goes to its
 * own click listener.
 */
public class TouchLayout extends RelativeLayout {

    public TouchLayout(Context context) {
        super(context);
    }

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first event on means children never see touches. The down event
        // goes to this layout's own onTouchEvent, so clickable views inside never fire.
        return true;
    }
}
