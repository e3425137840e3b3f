/*
 * Adds updateIndicator, a public entry point that forwards a pager position and offset straight to
 * the inherited onPageScrolled, so the strip can be driven from outside.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's tab strip: a StoreViewPagerIndicator whose line and colours follow the
 * pager through updateIndicator.
 */
public class CustomViewPagerIndicator extends StoreViewPagerIndicator {

    public CustomViewPagerIndicator(Context context) {
        super(context);
    }

    public CustomViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateIndicator(int position, float positionOffset) {
        onPageScrolled(position, positionOffset);
    }
}
