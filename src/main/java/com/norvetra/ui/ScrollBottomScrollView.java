/*
 * Reports when the user has scrolled this ScrollView to its bottom after lifting a finger, and
 * takes vertical drags away from its children. onTouchEvent arms a pending flag on ACTION_UP.
 * onScrollChanged fires the listener when the visible bottom reaches the scroll range while the
 * flag is armed, then disarms it, so a fling that settles at the bottom still notifies.
 * onInterceptTouchEvent keeps the raw Y of ACTION_DOWN and claims the gesture once vertical travel
 * passes the touch slop.
 */
package com.norvetra.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Des: 当滚动到底部, 回调{@link OnScrollBottomListener#onScrollBottom()} 方法.
 */
public class ScrollBottomScrollView extends ScrollView {

    private OnScrollBottomListener listener;
    /**
     * Armed on each finger lift and cleared after one bottom callback, so further scroll events at
     * the bottom do not repeat the callback until the next lift.
     */
    private boolean bottomPending = false;
    private Rect tempRect = new Rect();
    /**
     * Minimum drag distance in pixels before interception, read from ViewConfiguration in every
     * constructor.
     */
    private int touchSlop;
    private int downY;

    public ScrollBottomScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // getHeight() + t is the visible bottom edge in content coordinates; e.g. height 800,
        // scroll 1200 and range 2000 pass the test.
        if (getHeight() + t >= computeVerticalScrollRange() && bottomPending) {
            bottomPending = false;
            if (listener != null) {
                listener.onScrollBottom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            bottomPending = true;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollBottomListener(OnScrollBottomListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical travel is compared, and it is measured in raw screen coordinates
                // from the last ACTION_DOWN.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
