/*
 * GridLayoutManager that measures every item and sets its height to the total height of all rows.
 * This lets the list sit inside a scrolling parent and show everything without scrolling itself.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义GridLayoutManager实现不可滑动，用于嵌套内ScrollView
 */

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = getItemCount();
        int heightPadding = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            measureChild(view, widthSpec, heightSpec);
            // Only the first item of each row adds height, so each row counts once, using that
            // item's height plus its bottom decoration. For example, 7 items in 3 spans give rows
            // starting at positions 0, 3 and 6, which is three rows.
            int columns = i % getSpanCount();
            if (columns == 0) {
                int height = view.getMeasuredHeight();
                int bottom = getBottomDecorationHeight(view);
                heightPadding += height + bottom;
            }
        }
        // Width is taken directly from the spec size, whatever its mode.
        int width = View.MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, heightPadding);
    }


}
