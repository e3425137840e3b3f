/*
 * Reads a drawable's intrinsic size once, in the constructor, and turns it into per-cell offsets.
 * getItemOffsets finds each cell's column from its adapter position and splits the space so that
 * every column loses the same total width.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid by the size of a drawable: its intrinsic width between columns and
 * its intrinsic height between rows, and, with includeEdge, around the grid's outer edge as well.
 */
public class DrawableItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public DrawableItemDecoration(Context context, int drawableResId, boolean includeEdge) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        // A missing drawable, or one with no intrinsic size (-1), gives no spacing.
        this.horizontalSpace = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
        this.verticalSpace = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any layout manager other than GridLayoutManager counts as a single column, so column is
        // always 0.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with 3 columns and 30px: column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, column 2 gets 10 and 30. Each cell loses 40, and neighbouring cells
            // together leave 30. Multiplying before dividing keeps integer rounding small.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top gap; every row gets a bottom one, so the outer edges
            // match the inner gaps.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Without edges, the same 30px over 3 columns gives 0/20, 10/10 and 20/0: gaps of 30
            // between columns and nothing at the outer sides.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
