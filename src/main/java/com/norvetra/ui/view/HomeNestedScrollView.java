/*
 * NestedScrollView whose interception of touch gestures can be switched off, so that its children
 * keep the gestures whenever needScroll is false.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 滑动嵌套滑动
 */
public class HomeNestedScrollView extends NestedScrollView {
    /**
     * Starts true, so the view acts like a plain NestedScrollView until setNeedScroll(false) is
     * called.
     */
    private boolean needScroll = true;

    public HomeNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When needScroll is false, the short-circuit returns false without calling the
        // superclass, so this view never takes a gesture away from its children.
        return needScroll && super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
