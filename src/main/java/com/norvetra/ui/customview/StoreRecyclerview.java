/*
 * A RecyclerView that settles touch ownership with its parent, using the same tracking as the
 * horizontal store scroller but a stricter ratio. From ACTION_DOWN it adds up absolute x and y
 * movement. Only while horizontal travel is more than three times vertical travel does it ask the
 * parent not to intercept. Every move also logs the totals through LogUtil, and events then go
 * through the normal RecyclerView dispatch.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvetra.util.log.LogUtil;

public class StoreRecyclerview extends RecyclerView {
    public StoreRecyclerview(Context context) {
        super(context);
    }

    public StoreRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
                // Example: 40 px across and 12 px down gives 40 > 36, so the parent is blocked; 40
                // across and 14 down gives 40 < 42, so the parent may intercept.
                if (totalDx > totalDy * 3) {//左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {//上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    LogUtil.e("dispatchTouchEvent(false)");
                }
                LogUtil.e("xDistance" + totalDx + "  yDistance " + totalDy);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float lastX, lastY, totalDx, totalDy;


}
