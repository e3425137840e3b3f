/*
 * Turns a SwipeRefreshLayout refresh into a call to StoreotherFragment.refreshData for the
 * fragment given at creation, and keeps no state of its own.
 */
package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

final class StoreotherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final StoreotherFragment fragment;

    private StoreotherRefreshListener(StoreotherFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener of(StoreotherFragment fragment) {
        return new StoreotherRefreshListener(fragment);
    }


    @Override
    public void onRefresh() {
        StoreotherFragment.refreshData(fragment);

    }
}
