package com.norvetra.util.common;

import com.norvetra.util.log.LogUtil;

public class ScrollRatioCalculator {

    /**
     * Share of the range between start and end that variate has moved away from start.
     */
    public static float computeScrollRatio(int start, int end, int variate) {
        float mVerticalOffset = 0;
        LogUtil.debug("appBarLayout","start: " +start  + "end"+end + "variate" +variate);
        if (variate - start <= 0) {
            final int totalScrollRange = Math.abs(end - start);

            if (totalScrollRange != 0) {
                mVerticalOffset = Math.abs(variate - start) * 1f / totalScrollRange;
            }

        }
        return mVerticalOffset;
    }
}
