/*
 * ViewPager resized from outside. Callers pass the page view to resetHeight, which measures it at
 * the pager's width with free height and writes that height into the pager's layout params.
 */
package com.norvetra.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager whose height is set to fit a given page's content, so a pager inside a scroll view is
 * as tall as the page shown.
 */
public class DynamicHeightViewPager extends ViewPager {

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(View contentView) {
        if (contentView == null) {
            return;
        }
        // Uses the current width, so the pager should already be laid out; before that, the page
        // is measured at width 0.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        contentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        // The layout params are set only when the height changes, which avoids a needless layout
        // pass.
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
