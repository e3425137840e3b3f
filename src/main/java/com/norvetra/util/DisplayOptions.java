/*
 * Builds Universal Image Loader options that cache in memory and on disk, follow EXIF orientation
 * and round the corners. The corner size is converted from dp to pixels with the density of the
 * app-wide context. All three methods return the same unbuilt Builder, so callers can add settings
 * before build().
 */
package com.norvetra.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader options for the app's pictures: cached in memory and on disk, with the
 * corners rounded by the given dp.
 */
public class DisplayOptions {

    public static DisplayImageOptions.Builder roundedCorners(int cornerDp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // giving 8 px.
        float density = com.norvetra.lanviria.common.AppContext.application.getResources().getDisplayMetrics().density;
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer((int) (cornerDp * density + 0.5f)));
    }

    public static DisplayImageOptions.Builder cornerRadius(int cornerDp) {
        return roundedCorners(cornerDp);
    }

    public static DisplayImageOptions.Builder create(int cornerDp) {
        return roundedCorners(cornerDp);
    }
}
