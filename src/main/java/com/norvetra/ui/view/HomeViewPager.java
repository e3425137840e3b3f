/*
 * ViewPager subclass whose touch interception is exactly the superclass's. It also holds a
 * needScroll flag that callers can set.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPager extends ViewPager {
    /**
     * Starts true and changes only through setNeedScroll.
     */
    private boolean needScroll = true;

    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Delegates unchanged, so paging gestures are intercepted as in a plain ViewPager.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
