/*
 * Static helpers that make an activity's content extend under the status bar. Every public setter
 * ends either in the private setStatusBarColor or in adding the translucent flag, and the API
 * level decides which. On Android 5+ the bar gets a colour and the layout reaches under it; on 4.4
 * only translucency is possible, so the colour is ignored. The toolbar overload then shifts a
 * toolbar down by the bar's height.
 */
package com.norvetra.util.system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets an activity draw under the status bar: a transparent (Android 5+) or translucent (Android
 * 4.4) status bar, and a toolbar moved down by the bar's height.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; when it does not exist the id is 0 and the
        // reported height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The content reaches under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTransparent(activity);
    }

    /** The content reaches under a translucent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTransparent(activity);
    }

    private static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor has no effect while the translucent flag is set, and the window
            // must draw system bar backgrounds, so both flags are changed before the colour is
            // applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces the decor view's whole system UI visibility rather than adding to it,
            // so flags set earlier, such as full screen from ScreenUtil, are dropped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Colours the status bar the content reaches under, and moves the toolbar below it. */
    public static void setStatusBarColor(Activity activity, int color, View toolbar) {
        setStatusBarColor(activity, color);
        // Only Android 4.4 and later let the content reach under the bar, so only there does the
        // toolbar need moving.
        if (toolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // With margin params the top margin is set to the bar height, replacing any margin it
            // had; otherwise the height is added to the existing top padding.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = height;
                toolbar.setLayoutParams(params);
            } else {
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                        toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        }
    }
}
