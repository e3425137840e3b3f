/*
 * A RecyclerView whose onTouchEvent only hands the event to the base class and returns its result,
 * so it handles touches exactly as a plain RecyclerView does.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StoreHeadRecyclerView extends RecyclerView {
    public StoreHeadRecyclerView(Context context) {
        super(context);
    }

    public StoreHeadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        return super.onTouchEvent(e);
    }
}
