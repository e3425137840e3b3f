/*
 * RecyclerView whose touch interception is off by default; needScroll can be set and read to turn
 * it on.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 滑动嵌套滑动
 */
public class HomeRecyclerView extends RecyclerView {
    /**
     * Starts false, unlike HomeNestedScrollView, so child views receive gestures until a caller
     * turns scrolling on.
     */
    private boolean needScroll = false;

    public HomeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While needScroll is false, the superclass is never asked and false is returned, so
        // children get every gesture. When it is true, the superclass result is returned.
        return needScroll && super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public boolean isNeedScroll() {
        return needScroll;
    }
}
