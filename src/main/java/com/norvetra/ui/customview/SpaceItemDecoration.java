/*
 * Gives every item the same offsets on all four sides, whatever its position in the list.
 */
package com.norvetra.ui.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same space, in pixels, on every side of each item, so neighbouring items are twice
 * that apart. The space can be changed later, e.g. when a grid switches its column count.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * The new value applies when the RecyclerView next asks for offsets. This method triggers no
     * relayout itself.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
