// Stand-in for ViewPagerIndicator's slidebar.ScrollBar: what ScrollIndicatorView draws under the
// selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    /** Draws the bar across [left, right) with its bottom edge at bottom. */
    void draw(Canvas canvas, int left, int right, int bottom);
}
