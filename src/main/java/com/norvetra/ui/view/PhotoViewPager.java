/*
 * ViewPager that can be locked. While locked, it neither intercepts nor handles touches, which
 * leaves them to its children and stops paging.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

    /**
     * False by default; changed by toggleLock or setLocked.
     */
    private boolean locked = false;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        if (!locked) {
            try {
                // An IllegalArgumentException thrown by the superclass during interception is
                // caught and printed, and the event is then treated as not intercepted.
                intercepted = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the superclass never sees touch events, so no paging happens.
        return !locked && super.onTouchEvent(event);
    }

    public void toggleLock() {
        locked = !locked;
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }

    public boolean isLocked() {
        return locked;
    }
}
