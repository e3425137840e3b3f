/*
 * Linear list decoration whose getItemOffsets opens a gap after each item and whose onDraw paints
 * the divider into that gap. Both ask hasDivider, so gaps and painted dividers always match. The
 * drawable's intrinsic size sets the gap thickness, and any orientation other than VERTICAL is
 * treated as horizontal.
 */
package com.norvetra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the items of a linear list: under each item of a VERTICAL list, right
 * of each item of a HORIZONTAL one, taking the drawable's intrinsic height or width as the gap.
 * Without a drawable the theme's list divider is used.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final boolean drawLastDivider;

    /**
     * With a resource drawable, no divider is ever placed after the last item.
     */
    public DividerItemDecoration2(Context context, int orientation, int drawableResId) {
        this.divider = ContextCompat.getDrawable(context, drawableResId);
        this.orientation = orientation;
        this.drawLastDivider = false;
    }

    /**
     * Uses the theme's android:listDivider; drawLastDivider also puts one after the last item.
     */
    public DividerItemDecoration2(Context context, int orientation, boolean drawLastDivider) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.drawLastDivider = drawLastDivider;
    }

    /**
     * Returns false when there is no drawable or the view has no adapter position.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The count comes from the adapter: with 5 items and drawLastDivider false, positions 0 to
        // 3 get a divider and position 4 does not.
        return position != RecyclerView.NO_POSITION && (drawLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bottom margin and current Y translation are added so the divider follows an
                // item while it animates. The divider spans the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // The horizontal case does the same with the right margin and X translation,
                // spanning the list's height inside its padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
