package com.norvetra.lanviria.store;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

/**
 * Retry callback handed to LoadMoreWrapper. Each call reloads data for the fragment it was built with.
 */
final class StoreIndexRetryListener implements LoadMoreWrapper.OnLoadMoreListener {

    private final StoreIndexFragment fragment;

    private StoreIndexRetryListener(StoreIndexFragment fragment) {
        this.fragment = fragment;
    }

    public static LoadMoreWrapper.OnLoadMoreListener of(StoreIndexFragment fragment) {
        return new StoreIndexRetryListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        StoreIndexFragment.reloadData(fragment);
    }
}
