/*
 * Forwards each SwipeRefreshLayout refresh callback to ActivitiesFragment.access$6100 for the
 * fragment passed to create. It holds no state beyond that fragment reference.
 */
package com.norvetra.lanviria.learn;

import android.support.v4.widget.SwipeRefreshLayout;

final class ActivitiesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ActivitiesFragment fragment;

    private ActivitiesRefreshListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ActivitiesFragment fragment) {
        return new ActivitiesRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        ActivitiesFragment.access$6100(this.fragment);
    }
}
