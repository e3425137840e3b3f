/*
 * NestedScrollView that reports each scroll position change to an optional listener, and takes
 * over vertical drags once they pass the touch slop. Each constructor reads the scaled slop from
 * ViewConfiguration. onInterceptTouchEvent records the raw DOWN point and compares later MOVE
 * positions with it; only when the slop is not exceeded does the superclass decide.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 滚动监听
 */
public class ObservableNestedScrollView extends NestedScrollView {
    /**
     * Null means no callback. setScrollViewListener replaces any earlier listener.
     */
    private ScrollListener scrollListener = null;

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public ObservableNestedScrollView(Context context) {
        super(context);
        // The slop is the device's scaled distance, in pixels, that a touch may move before it
        // counts as a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            // Called after the superclass has updated, with the new and previous offsets. For
            // example, scrolling from y 40 to 65 gives y=65 and oldy=40.
            scrollListener.onScroll(this, x, y, oldx, oldy);
        }
    }

    /**
     * Raw screen coordinates of the last DOWN; only the Y value is used in the drag check.
     */
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean bMoveLogic = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) e.getRawX();
                lastTouchY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the DOWN point rather than the previous MOVE, so a slow drag is
                // caught once its total passes the slop. For example, with a slop of 16, down at
                // 500 and a move to 480 gives an absolute value of 20, which is above 16.
                int dy = (int) e.getRawY() - lastTouchY;
                if (Math.abs(dy) > touchSlop) {
                    bMoveLogic = true;
                }
                break;
        }

        if (bMoveLogic) {
            // Returning true claims the gesture from the children without consulting the
            // superclass.
            return true;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    public interface ScrollListener {
        void onScroll(ObservableNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
