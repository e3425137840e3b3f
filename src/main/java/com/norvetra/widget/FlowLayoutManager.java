/*
 * Measures and places every item on each layout pass. Views are gathered into a line until the
 * next one would overflow the inner width; that line is then laid out and a new one starts below
 * it. The total content height found there is kept for scrollVerticallyBy, which clamps scrolling
 * to it by shifting all children. verticalOffset carries the scroll position across relayouts.
 */
package com.norvetra.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right, wrapping to a new line when the next one
 * does not fit. Each line is centred unless setCenterAligned(false). The list sizes itself to its
 * lines when wrap_content, and scrolls vertically when taller than its view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean centerAligned = true;
    private int verticalOffset;
    private int totalHeight;

    public void setCenterAligned(boolean centerAligned) {
        this.centerAligned = centerAligned;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views are scrapped so they can be rebound and placed from scratch.
        detachAndScrapAttachedViews(recycler);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = widthOf(view);
            // A line always takes at least one item, so an item wider than the list sits alone on
            // its line. With 300 px free and widths 120, 120 and 100, adding the third would make
            // 340, so it starts a new line.
            if (!line.isEmpty() && lineWidth + width > available) {
                layoutLine(line, y, lineWidth, lineHeight, available);
                y += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(view);
            lineWidth += width;
            lineHeight = Math.max(lineHeight, heightOf(view));
        }
        // The loop never flushes the last line, so it is laid out here. With no items the line is
        // empty and nothing is placed.
        layoutLine(line, y, lineWidth, lineHeight, available);
        totalHeight = y + lineHeight + getPaddingBottom();
        // Keeps the old scroll position within the new content height, so content that shrank does
        // not leave blank space at the top.
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
        offsetChildrenVertical(-verticalOffset);
    }

    private int widthOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int heightOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    private void layoutLine(List<View> line, int top, int lineWidth, int lineHeight, int available) {
        // Centring splits the spare width: a 240-wide line in 300 px starts 30 px in, and an
        // overlong line keeps only the left padding.
        int left = getPaddingLeft() + (centerAligned ? Math.max(0, (available - lineWidth) / 2) : 0);
        for (View view : line) {
            int width = widthOf(view);
            layoutDecoratedWithMargins(view, left, top, left + width, top + heightOf(view));
            left += width;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // The step is clamped so the offset stays within 0..max. With content 1000 tall in a 600
        // view, max is 400, so at offset 350 a request of 100 moves only 50. Returning 50 tells
        // RecyclerView the rest was not used.
        int consumed = Math.max(-verticalOffset, Math.min(dy, max - verticalOffset));
        verticalOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
