/*
 * Adds no behaviour of its own to SwipeRefreshLayout; its two constructors let both code and XML
 * layouts create it under the weather package's name.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the weather pages: pulling its single scrolling child down past the
 * top asks its OnRefreshListener to reload; setRefreshing(false) ends the spinner.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Used when the layout is inflated from XML, with attrs carrying the tag's attributes.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
