/*
 * Swipe-to-refresh callback that forwards each refresh gesture to the static
 * GoodsListFragment.onRefresh, together with the fragment captured by of().
 */
package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

final class GoodsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final GoodsListFragment fragment;

    private GoodsListRefreshListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener of(GoodsListFragment fragment) {
        return new GoodsListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        GoodsListFragment.onRefresh(fragment);
    }
}
