/*
 * Forwards every click on the view it is attached to into CheckSpecialActivity.onViewClick,
 * passing the clicked view unchanged.
 */
package com.norvetra.lanviria.add;

import android.view.View;

final class ClickListener implements View.OnClickListener{
    private final CheckSpecialActivity activity;

    private ClickListener(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory; the constructor is private.
     */
    public static View.OnClickListener create(CheckSpecialActivity activity) {
        return new ClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
