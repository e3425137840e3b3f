/*
 * A LinearLayoutManager that measures its RecyclerView as large as all its items placed end to
 * end, plus a 1dp gap between each pair, rather than as large as the viewport. onMeasure asks the
 * recycler for each item view in turn, measureChild measures it with its margins into the shared
 * childSize array, and the totals become the measured size unless the parent spec is EXACTLY. The
 * cross-axis size comes from the first item only.
 */
package com.norvetra.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvetra.util.common.CommonUtils;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Kept for the dp-to-px conversion of the 1dp gap in onMeasure.
     */
    private Context context;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        this.context=context;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context=context;
    }

    /**
     * Scratch output of measureChild: [0] is width and [1] is height, both with margins. It is
     * reused across items, so when measureChild gets no view or fails, the previous item's size is
     * counted again.
     */
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Each pass binds and measures a real view for position i, so the cost grows with the item
        // count. Example: vertical, three items 100px tall, density 2, height = 100 + 102 + 102 =
        // 304.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // one 1dp divider between each pair of items
                width = width + childSize[0] + (i > 0 ? CommonUtils.dpToPx(context, 1) : 0);
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                // one 1dp divider between each pair of items
                height = height + childSize[1] + (i > 0 ? CommonUtils.dpToPx(context, 1) : 0);
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }


        // Only EXACTLY replaces the content size; AT_MOST is not clamped, so the result can exceed
        // the parent's limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Measures the child against the given specs minus this manager's padding, stores its size
     * with margins in dimensions, then returns the view to the recycler for reuse.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            final View view = recycler.getViewForPosition(position);

            if (view != null) {
                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
