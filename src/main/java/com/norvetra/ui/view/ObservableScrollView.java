/*
 * ScrollView counterpart of ObservableNestedScrollView. It notifies an optional listener whenever
 * the scroll offset changes, and intercepts a gesture once its vertical travel from the DOWN point
 * passes the touch slop. The slop is read in every constructor; the DOWN position set in one event
 * is compared against later MOVE events.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 滚动监听
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Optional callback, null when unset; each call to setScrollViewListener replaces it.
     */
    private ScrollListener scrollListener = null;

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public ObservableScrollView(Context context) {
        super(context);
        // The scaled slop depends on the screen density, so it is read once per instance here.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Forwards the current and previous x and y offsets after the superclass has handled the
        // change.
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldx, oldy);
        }
    }

    /**
     * Raw coordinates of the last DOWN event. Only lastTouchY takes part in the decision.
     */
    private int   lastTouchX = 0;
    private int   lastTouchY = 0;
    private int   touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean bMoveLogic = false;
        int dy;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) e.getRawX();
                lastTouchY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Vertical travel since DOWN, in either direction. For example, with a slop of 16,
                // moving from 200 to 215 gives 15 and is not intercepted, while 217 gives 17 and
                // is.
                dy = (int) e.getRawY() - lastTouchY;
                if (Math.abs(dy) > touchSlop) {
                    bMoveLogic = true;
                }
                break;
        }

        // Past the slop the gesture is taken outright; otherwise ScrollView's own logic decides.
        if (bMoveLogic) {
            return true;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    public interface ScrollListener {
        void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
