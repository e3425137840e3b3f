/*
 * RecyclerView that measures to its full content height and declines its own touches, so an
 * enclosing ScrollView does all the scrolling.
 */
package com.norvetra.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Des: 用于在ScrollView中嵌套的RecyclerView
 */
public class ScrollRecyclerview extends RecyclerView {

    public ScrollRecyclerview(Context context) {
        super(context);
    }

    public ScrollRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Same unbounded AT_MOST height as the other Scroll views, so every item is laid out at
        // once.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false refuses every touch event, so this list never drags or flings by itself.
        return false;
    }
}
