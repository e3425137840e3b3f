/*
 * A horizontal scroller that decides, during each gesture, whether its parent may take over the
 * touch stream. It adds up absolute x and y movement from ACTION_DOWN onward. While horizontal
 * travel is more than 1.5 times vertical travel, it asks the parent not to intercept; otherwise it
 * lets the parent intercept again. Every event still goes on to the normal HorizontalScrollView
 * dispatch.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class StoreHorizontalScrollview extends HorizontalScrollView {
    public StoreHorizontalScrollview(Context context) {
        super(context);
    }

    public StoreHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreHorizontalScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float xDistance = Math.abs(curX - lastX);
                float yDistance = Math.abs(curY - lastY);
                totalDx += xDistance;
                totalDy += yDistance;
                lastX = curX;
                lastY = curY;
                // Totals decide, not single steps. After 30 px across and 18 px down, 30 > 27
                // keeps the touch here; at 30 across and 20 down, 30 < 30 is false and the parent
                // may take it.
                if (totalDx > totalDy * 1.5) {//左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {//上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Last pointer position and running totals, reset on each ACTION_DOWN.
     */
    private float lastX, lastY, totalDx, totalDy;
}
