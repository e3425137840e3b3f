/*
 * Filters touch events before VerticalViewPager sees them. isBlocked records where the finger went
 * down and drops each later move whose direction is switched off, in both the intercept and the
 * touch path.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvetra.widget.VerticalViewPager;

/**
 * Vertical pager of the short videos whose swipes up (to the next page) and down (to the previous
 * one) can each be switched off, e.g. at the first and last video.
 */
public class EventVerticalViewPager extends VerticalViewPager {

    private boolean canScrollUp = true;
    private boolean canScrollDown = true;
    private float downY;

    public EventVerticalViewPager(Context context) {
        super(context);
    }

    public EventVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollUp(boolean canScrollUp) {
        this.canScrollUp = canScrollUp;
    }

    public void setCanScrollDown(boolean canScrollDown) {
        this.canScrollDown = canScrollDown;
    }

    /** A finger moving up asks for the next page, moving down for the previous one. */
    private boolean isBlocked(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // A dy below 0 means the finger moves up and is blocked when canScrollDown is false;
            // above 0 means it moves down and is blocked when canScrollUp is false. A dy of 0, an
            // up and a cancel always pass.
            return (dy < 0 && !canScrollDown) || (dy > 0 && !canScrollUp);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A blocked move is neither intercepted nor handled, so the pager never sees that step.
        return !isBlocked(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isBlocked(ev) && super.onTouchEvent(ev);
    }
}
