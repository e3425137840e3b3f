/*
 * Draws thin dividers in a RecyclerView. getItemOffsets reserves one pixel after every item, and
 * onDraw paints the inset line into that gap for each attached child except the last.
 */
package com.norvetra.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey line between the items of a linear list, inset by 15dp from the start edge (for
 * a vertical list, the left; for a horizontal list, the top).
 */
public class MarginDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int orientation;
    private final int margin;

    public MarginDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // 15dp is converted to pixels and rounded to the nearest; at density 3 that is 15 * 3 +
        // 0.5 = 45.5, giving 45.
        this.margin = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(0xffeeeeee);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The gap is still reserved after the last child but left unpainted there. Only attached
        // children are visited, so the lines follow the rows currently laid out.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line fills the reserved pixel below the child, running from the left padding
                // plus the margin to the right padding.
                c.drawRect(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + margin,
                        child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
