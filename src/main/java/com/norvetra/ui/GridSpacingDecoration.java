/*
 * Computes per-item insets for an equal-column grid: the column comes from the adapter position,
 * and the spacing is split between the item's left and right sides.
 */
package com.norvetra.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts `spacing` pixels between the columns and rows of a grid of `spanCount` columns, none on the
 * outer edges, and keeps every column the same width.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with spacing 12 and 3 columns: column 0 gets 0 left and 8 right, column 1 gets 4
        // and 4, column 2 gets 8 and 0, so each column loses 8.
        int column = position % spanCount;
        // Column c gives up c/n of the spacing on its left and the rest on its right, so all
        // columns lose the same width.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get top space, and no item gets bottom space.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
