/*
 * Adds spacing around RecyclerView items and paints dividers into that space, using a Drawable or
 * a filled Paint depending on which constructor ran. getItemOffsets reserves size pixels per item
 * side based on the layout manager type and orientation. onDraw picks a matching routine that
 * walks the attached children and paints size-thick strips next to their edges. The layoutMode
 * given at construction chooses between the plain grid routine and the one that also draws outer
 * edges. GridLayoutManager extends LinearLayoutManager, so every list check excludes it explicitly
 * to keep grids on their own path.
 */
package com.norvetra.ui.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set only by the Drawable constructor; when non-null it is re-bounded and drawn for every
     * strip.
     */
    private Drawable divider;
    /**
     * Created only by the constructors that take a color; the draw routines fill each strip
     * rectangle with it whenever it is non-null.
     */
    private Paint paint;
    /**
     * -1 until a color is given; setColor stores the value only and does not change a paint that
     * already exists.
     */
    private int color = -1;
    //是否绘制边
    private int layoutMode;
    /**
     * Pixel thickness used both as the per-side offset in getItemOffsets and as the thickness of
     * each painted strip.
     */
    private int size;
    public int getColor() {
        return color;
    }

    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    /**
     * With neither paint nor divider set, spacing is reserved but onDraw paints nothing.
     */
    public ListDividerDecoration(int size) {
        this.size = size;
    }

    public ListDividerDecoration(int size, int color) {
        this.size = size;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(size * 2);
    }
    /**
     * Mode 0, which the other constructors leave as the default, draws the plain grid; any other
     * value also draws outer edge lines in grids.
     */
    public ListDividerDecoration(int size, int color,int mode) {
        this.size = size;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(size * 2);
        this.layoutMode = mode;
    }
    /**
     * One drawable instance is reused for all strips, since its bounds are reset before each draw.
     */
    public ListDividerDecoration(int size, Drawable divider) {
        this.size = size;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there is no orientation or span information, so outRect is left
        // as passed in.
        if (parent.getLayoutManager() == null) {
            return;
        }

        // The subclass check is needed because a GridLayoutManager is also a LinearLayoutManager
        // and must reach the grid branch instead.
        if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Every item gets size on both sides along the scroll axis, so neighbours are
                // 2*size apart; size 4 gives an 8px gap.
                outRect.set(size, 0, size, 0);
            } else {
                outRect.set(0, size, 0, size);
            }
            return;
        } else {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Layout managers that are neither linear nor grid fall through here and get no
            // offsets.
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                // Holds the view's layout position, which is the argument getSpanSize takes.
                int spanIndex = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = glm.getSpanSizeLookup().getSpanSize(spanIndex);
                int spanText = glm.getSpanCount();
                // An item whose span size equals the span count fills a whole row, such as a
                // span-3 item in a 3-span grid, and gets no spacing; every other item gets size on
                // all four sides.
                if (spanCount == spanText) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(size, size, size, size);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

            // A horizontal list gets vertical strips between items, and a vertical list gets
            // horizontal strips under each item.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                drawVerticalDividers(c, parent);
            } else {
                drawHorizontalDividers(c, parent);
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Only a GridLayoutManager ends up here; other layout managers draw nothing.
            if (layoutMode == 0) {
                drawGridDividers(c, parent);
            } else {
                drawGridDividersWithEdges(c, parent);
            }
        }
    }

    // Draw vertical dividers through canvas
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // The strip's vertical extent runs from the top padding to the measured height minus the
        // bottom padding.
        final int left = parent.getPaddingTop();
        final int right = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Only children currently attached to the RecyclerView are visited, so strips are drawn
        // just for those.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts right after the child's right margin and is size wide, landing in
            // the right-hand offset; child right 200, margin 0, size 4 covers x 200 to 204.
            final int topB = child.getRight() + params.rightMargin;
            final int bottomB = topB + size;

            if (divider != null) {
                divider.setBounds(topB, left, bottomB, right);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(topB, left, bottomB, right, paint);
            }
        }
    }

    // Draw horizontal dividers through canvas
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip sits directly below the child's bottom margin, filling its bottom offset
            // across the width between the horizontal paddings.
            final int topB = child.getBottom() + params.bottomMargin;
            final int bottomB = topB + size;

            if (divider != null) {
                divider.setBounds(left, topB, right, bottomB);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, topB, right, bottomB, paint);
            }
        }
    }

    // Draw grid dividers through canvas
    private void drawGridDividers(Canvas canvas, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        final int childCount = parent.getChildCount();
        // Children given a bottom strip: childCount/spanCount - 1 rows, at least one, times
        // spanCount; 10 children in 3 spans gives m 2 and lastChildCount 6, so children 0 to 5.
        final int m = parent.getChildCount() / layoutManager.getSpanCount() - 1;
        int lastChildCount = (m < 1 ? 1 : m) * layoutManager.getSpanCount();
        // Fewer children than spans means a single partial row, so all of them get a bottom strip;
        // 2 children in 3 spans gives 2.
        if (parent.getChildCount() < layoutManager.getSpanCount()) {
            lastChildCount = parent.getChildCount();
        }

        // Tracks the next last-column index; the child at it gets no right-hand strip.
        int spanCount = layoutManager.getSpanCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (i < lastChildCount) {
                final int topB = child.getBottom() + params.bottomMargin;
                final int bottomB = topB + size;
                // The horizontal extent comes from the index i, not the child's x position; size
                // 4, margin 0, width 100 and i 1 give left 8 and right 8 + 200 + 4 = 212.
                final int left = (params.leftMargin + size) * (i + 1);
                final int rightLeft = left + child.getMeasuredWidth() * (i + 1);
                final int right = rightLeft + size * i;

                if (divider != null) {
                    divider.setBounds(left, topB, right, bottomB);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(left, topB, right, bottomB, paint);
                }
            }
            if (i != spanCount) {
                // The right-hand strip's vertical extent scales with the row i/spanCount; i 4 in 3
                // spans is row 1, so size 4, margin 0, height 100 give 8 to 208 + 4 = 212.
                final int left = (params.topMargin + size) * (i / layoutManager.getSpanCount() + 1);
                final int rightLeft = (child.getMeasuredHeight() + size) * (i / layoutManager.getSpanCount() + 1);
                final int right = rightLeft + size;

                // The x position follows the child's actual right edge plus its right margin,
                // unlike the computed y extent.
                final int topB = child.getRight() + params.rightMargin;
                final int bottomB = topB + size;

                if (divider != null) {
                    divider.setBounds(topB, left, bottomB, right);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(topB, left, bottomB, right, paint);
                }
            } else {
                // Adding the span count lands on each row's last index. With 3 spans the skipped
                // indices are 2, 5, 8.
                spanCount += layoutManager.getSpanCount();
            }
        }
    }

    // Draw grid dividers with edge through canvas
    private void drawGridDividersWithEdges(Canvas canvas, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        final int childCount = parent.getChildCount();

        // Stays fixed here: it limits top strips to the first row and finds first-column children
        // by i % spanCount.
        int spanCount = layoutManager.getSpanCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int topB = child.getBottom() + params.bottomMargin;
            final int bottomB = topB + size;
            // Bottom strip starts at the child's own margin and padding plus size, and its right
            // end grows with i; margin 0, padding 0, size 4, width 100, i 2 give 4 to 304 + 8 =
            // 312.
            final int left = params.leftMargin + child.getPaddingLeft() + size;
            final int rightLeft = left + child.getMeasuredWidth() * (i + 1);
            final int right = rightLeft + size * i;

            if (divider != null) {
                divider.setBounds(left, topB, right, bottomB);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, topB, right, bottomB, paint);
            }

            // Every child, including the last column, gets a right-hand strip, which gives the
            // outer right edge; the vertical extent is computed per row as in drawGridDividers.
            final int l2 = (params.topMargin + size) * (i / layoutManager.getSpanCount() + 1);
            final int rightLeft2 = (child.getMeasuredHeight() + size) * (i / layoutManager.getSpanCount() + 1);
            final int right2 = rightLeft2 + size;

            final int topB2 = child.getRight() + params.rightMargin;
            final int bottomB2 = topB2 + size;

            if (divider != null) {
                divider.setBounds(topB2, l2, bottomB2, right2);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(topB2, l2, bottomB2, right2, paint);
            }

            // First-row children also get a size-tall strip starting at their top plus top margin,
            // forming the outer top edge.
            if (i < spanCount) {
                final int top = child.getTop() + params.topMargin;
                final int bottom = top + size;
                final int leftT = (params.leftMargin + size) * (i + 1);
                final int rightLeftT = leftT + child.getMeasuredWidth() * (i + 1);
                final int rightT = rightLeftT + size * i;

                if (divider != null) {
                    divider.setBounds(leftT, top, rightT, bottom);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(leftT, top, rightT, bottom, paint);
                }
            }

            // First-column children, such as i 0, 3 and 6 with 3 spans, get a strip starting at
            // their left edge plus left margin, forming the outer left edge.
            if (i % spanCount == 0) {
                final int tLeft = (params.topMargin + size) * (i / layoutManager.getSpanCount() + 1);
                final int tRightLeft = (child.getMeasuredHeight() + size) * (i / layoutManager.getSpanCount() + 1);
                final int tRight = tRightLeft + size;

                final int tTopB = child.getLeft() + params.leftMargin;
                final int tBottomB = tTopB + size;

                if (divider != null) {
                    divider.setBounds(tTopB, tLeft, tBottomB, tRight);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(tTopB, tLeft, tBottomB, tRight, paint);
                }
            }
        }
    }
}
