// Stand-in for ViewPagerIndicator's Indicator.OnTransitionListener: styles a tab by how selected
// it is (0 not at all, 1 fully).
package com.shizhefei.view.indicator.transition;

import android.view.View;

public interface OnTransitionListener {
    void onTransition(View tabItemView, int position, float selectPercent);
}
