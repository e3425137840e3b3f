/*
 * LinearLayoutManager that sizes its RecyclerView to fit all items, for use inside a scrolling
 * parent. onMeasure asks measureChild for each adapter position, sums the sizes along the
 * orientation and takes the cross-axis size from the first item. measureChild borrows a view from
 * the Recycler, measures it with its margins and hands it back. An EXACTLY height spec overrides
 * the sum, and setExtraHeightEnabled adds a fixed 70 pixels.
 */
package com.norvetra.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Des: 用于嵌套在ScrollView中使用的RecyclerView (Horizontal)
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private final int[] tempSize = new int[2];

    private static final int MODE_HORIZONTAL = 0;
    private static final int MODE_VERTICAL = 1;
    private static final int DEFAULT_SIZE = 100;
    private Context context;
    private int defaultHeight = DEFAULT_SIZE;
    private boolean pendingFlag;
    private boolean extraHeightEnabled = false;

    /**
     * Output buffer written by measureChild: index 0 is width plus left and right margins, index 1
     * height plus top and bottom margins. It is reused for every item and holds the last values
     * written.
     */
    private int[] measuredSize = new int[2];

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }


    public void setExtraHeightEnabled(boolean flag) {
        this.extraHeightEnabled = flag;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int measureWidth = 0;
        int measureHeight = 0;

        // 循环计算child尺寸
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // Each position is measured through the Recycler; e.g. a horizontal list of three
                // items 120 px wide and 80 px tall gives width 360 and height 80, taken from item
                // 0.
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        measuredSize);

            } catch (IndexOutOfBoundsException e) {
                // The exception is printed and the loop goes on, adding whatever measuredSize last
                // held.
                e.printStackTrace();
            }

            if (getOrientation() == HORIZONTAL) {
                measureWidth += measuredSize[0];
                measureHeight = i == 0 ? measuredSize[1] : measureHeight;
            } else {
                measureHeight += measuredSize[1];
                measureWidth = i == 0 ? measuredSize[0] : measureWidth;
            }
        }
        // Only EXACTLY replaces the summed height; AT_MOST and UNSPECIFIED keep the content total
        // even above the bound.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                measureHeight = heightSize;
                break;
        }

        if (extraHeightEnabled) {
            // The extra 70 is in raw pixels and is not scaled by screen density.
            setMeasuredDimension(widthSpec, measureHeight + 70);
        } else {
            setMeasuredDimension(widthSpec, measureHeight);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * The child height spec comes from getChildMeasureSpec with this manager's top and bottom
     * padding and the child's layout height, while the width spec is passed through unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View child = recycler.getViewForPosition(position);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(widthSpec, childHeightSpec);
            measuredDimension[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = child.getMeasuredHeight() + p.bottomMargin;
            measuredDimension[1] += p.topMargin;
            // Returns the measured view to the Recycler so later layout can reuse it.
            recycler.recycleView(child);
        }
    }
}
