/*
 * Runs CheckSpecialActivity.refresh each time the SwipeRefreshLayout reports a pull-to-refresh
 * gesture.
 */
package com.norvetra.lanviria.add;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CheckSpecialActivity activity;

    private SwipeRefreshListener(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(CheckSpecialActivity activity) {
        return new SwipeRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
