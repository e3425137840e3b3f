/*
 * LinearLayoutManager that measures all of its items so the RecyclerView can size itself to its
 * full content inside a scrolling parent. onMeasure asks measureChild for each position;
 * measureChild binds, measures and recycles one view and writes its size with margins into
 * childSize. The sizes along the orientation are summed, and the cross-axis size comes from the
 * first item.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义LinearLayoutManager实现不可滑动，用于嵌套内ScrollView
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch array reused for every item: index 0 holds the width and index 1 the height, both
     * including margins.
     */
    private int[] childSize = new int[2];

    public MyLinearLayoutManager(Context context,
                                 int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // getItemCount() is read on every pass. With no items, the loop does not run and both
        // totals stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == HORIZONTAL) {
                // An UNSPECIFIED spec along the scroll axis lets each item take its natural width.
                // For items with a fixed width, getChildMeasureSpec uses that width instead.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), heightSpec, childSize);
                // For example, three items of 100, 120 and 80 px, margins included, give a width
                // of 300 and the first item's height.
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), childSize);
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // EXACTLY replaces the summed size with the spec size and then falls through into empty
        // cases. AT_MOST and UNSPECIFIED keep the summed size, even when it is larger than an
        // AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // Height follows the same rule: only an EXACTLY spec overrides the total.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // Takes a view for the position from the recycler and binds it, so that its content, and
        // therefore its size, matches that item before it is measured.
        View view = recycler.getViewForPosition(position);
        recycler.bindViewToPosition(view, position);
        if (view != null) {
            RecyclerView.LayoutParams p =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            // The manager's padding is subtracted from the available size before the child's own
            // layout width is applied.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            //计算 子View 占用的宽高 注意margin值
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin
                    + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Hands the view back to the recycler after measuring, so it can be reused during
            // layout.
            recycler.recycleView(view);
        }
    }
}
