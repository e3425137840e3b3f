/*
 * Adds nothing to ViewPager. The constructor that takes a context and attributes is the one layout
 * inflation calls; the one-argument form is for creation in code.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The city pager of the old weather screen (activity_new_weather). It pages like a ViewPager,
 * whose listeners (SimpleOnPageChangeListener) it shares.
 */
public class MxxViewPager extends ViewPager {

    public MxxViewPager(Context context) {
        super(context);
    }

    public MxxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
