/*
 * SwipeToLoadLayout that logs the finger's vertical position during touch interception. The
 * interception decision itself is always left to the superclass. downY is written on DOWN and read
 * on later MOVE events of the same gesture.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.util.log.LogUtil;

public class HomeSwipeToLoadLayout extends SwipeToLoadLayout {
    public HomeSwipeToLoadLayout(Context context) {
        super(context);
    }

    public HomeSwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw screen Y of the most recent ACTION_DOWN. It is kept between events so that MOVE events
     * can be compared with it.
     */
    float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.log("ACTION_MOVE" + event.getRawY() + "---downY:" + downY + "---isRefreshEnabled:" + isRefreshEnabled());
                // The condition is true unless the finger is more than 10 px below the DOWN point.
                // For example, down at 300 and move at 305 gives 5, which is not above 10, so the
                // "up" line is logged. Only logging depends on this check.
                if (!(event.getRawY() - downY > 10)) {
                    LogUtil.log("ACTION_MOVE>>>> up ");
                }
                break;
        }
        // Every action, including the two handled above, reaches the superclass, and its answer is
        // returned unchanged.
        return super.onInterceptTouchEvent(event);

    }
}
