/*
 * Lets code start a refresh the way a pull does, by remembering the listener given to
 * setOnRefreshListener and calling it right after turning the spinner on.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout that can start a refresh from code: autoRefresh shows the spinner and calls
 * the refresh listener, as a pull would.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener refreshListener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Kept here because setRefreshing alone only shows the spinner and never calls the
        // listener.
        this.refreshListener = listener;
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
