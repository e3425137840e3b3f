/*
 * ScrollView that never grows taller than half the screen and takes over vertical drags from its
 * children once they pass the touch slop.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.norvetra.util.common.CommonUtils;

public class MaxHeightScrollView extends ScrollView {
    private Context context;
    private int downRawX;//手指按下的坐标
    private int downRawY;

    private final int touchSlop;

    public MaxHeightScrollView(Context context) {
        super(context);
        storeContext(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        storeContext(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        storeContext(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    private void storeContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the distance is unaffected by this view's
                // own scroll offset.
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ev.getRawY() - downRawY;
                // Any vertical movement beyond the slop since the down, in either direction, is
                // intercepted and handled as this view's scroll.
                if (Math.abs(dy) > touchSlop) {
                    return true;
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度最多为屏幕的1/2
        try {
            // The parent's height spec is replaced by AT_MOST half the screen height, so on a 1920
            // px screen the view can shrink to its content but never exceed 960 px; if the lookup
            // throws, the original spec is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(CommonUtils.getScreenHeight(context) / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
