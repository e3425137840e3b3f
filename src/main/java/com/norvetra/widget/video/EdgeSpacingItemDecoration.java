/*
 * RecyclerView decoration that adds horizontal space only at the outer edges: to the left of
 * position 0 and to the right of position spanCount - 1.
 */
package com.norvetra.widget.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public EdgeSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int layoutPosition = parent.getChildAdapterPosition(view);
        // Example: spacing 16 and spanCount 3 give position 0 left 16, position 2 right 16, and
        // position 1 nothing. With spanCount 1, position 0 gets only the left space. Top and
        // bottom are never set.
        if (layoutPosition == 0) {
            outRect.left = spacing;
            outRect.right = 0;
        } else if (layoutPosition == spanCount - 1) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
