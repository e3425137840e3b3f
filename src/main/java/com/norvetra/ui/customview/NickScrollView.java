/*
 * Forwards every vertical scroll change to one listener and works out from the new offset and the
 * first child's measured height whether the top or the bottom has been reached. With no listener
 * set, nothing is reported.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position, and whether it has reached the top or the bottom
 * or left the bottom.
 */
public class NickScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScroll(int position);

        void onNotBottom();
    }

    private OnScrollListener scrollListener;

    public NickScrollView(Context context) {
        super(context);
    }

    public NickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScroll(t);
        if (t == 0) {
            scrollListener.onScrollToTop();
        }
        // Bottom means the offset plus the visible height covers the child. A 400 px child in a
        // 300 px view reaches bottom at offset 100. Content shorter than the view is already at
        // the bottom at offset 0, so top and bottom fire together. A view with no child always
        // reports onNotBottom.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            scrollListener.onScrollToBottom();
        } else {
            scrollListener.onNotBottom();
        }
    }
}
