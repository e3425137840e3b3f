/*
 * Focusable PopupWindow shown at the bottom of the activity's decor view, full width and as tall
 * as its content.
 */
package com.norvetra.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width panel that rises from the bottom of the activity with the given content (the "more"
 * menu of the article pages). A tap outside closes it.
 */
public class HintPopupWindow extends PopupWindow {

    private final Activity activity;

    public HintPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The context must be an Activity, because show needs its window; any other context fails
        // with a cast error here.
        this.activity = (Activity) context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show() {
        // Nothing is shown once the activity is finishing, since its window is about to go away.
        if (!activity.isFinishing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
