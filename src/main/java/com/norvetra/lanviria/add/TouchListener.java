/*
 * Delegates touch events to CheckSpecialActivity.handleTouch and returns its result, so the
 * activity decides whether each event is consumed.
 */
package com.norvetra.lanviria.add;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener{
    private final CheckSpecialActivity activity;

    private TouchListener(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(CheckSpecialActivity activity) {
        return new TouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A true result consumes the event, so the view's own touch handling does not run.
        return activity.handleTouch(v, event);
    }
}
