/*
 * Static access to resources and display size without a context argument. Every call reads from
 * AppContext.application, so that field must be set before any of them is used.
 */
package com.norvetra.util.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.norvetra.lanviria.common.AppContext;

/**
 * The app's resources and screen size, read through the application context.
 */
public class ResourceUtils {

    public static Resources getResources() {
        return AppContext.application.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat picks the right getColor call for the running API level.
        return ContextCompat.getColor(AppContext.application, resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Returns whole pixels, the same as getDimensionPixelSize.
     */
    public static int getDimension(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 1.5, 10 dp gives 15
        // px and 3 dp gives 4.5 + 0.5 = 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActivityScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's default display instead of the application resources
        // that getScreenWidth uses.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getActivityScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
