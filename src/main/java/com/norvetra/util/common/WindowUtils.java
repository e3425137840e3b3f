/*
 * Static helpers that remove an activity window's title bar and switch its fullscreen flag on or
 * off.
 */
package com.norvetra.util.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * 没有标题
     */
    public static void requestNoTitle(Activity activity) {
        // Must be called before the activity sets its content view, or the platform throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 全屏
     */
    public static void enableFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 禁止全屏
     */
    public static void disableFullscreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


}
