/*
 * Holds only its fragment, so one instance can fire any number of times, and each call reaches the
 * static method with that same fragment.
 */
package com.norvetra.lanviria.store;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

/**
 * Retry callback handed to LoadMoreWrapper. Each call runs StoreotherFragment.retryLoad for its fragment.
 */
final class StoreotherRetryListener implements LoadMoreWrapper.OnLoadMoreListener {

    private final StoreotherFragment fragment;

    private StoreotherRetryListener(StoreotherFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static LoadMoreWrapper.OnLoadMoreListener of(StoreotherFragment fragment) {
        return new StoreotherRetryListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        StoreotherFragment.retryLoad(fragment);
    }
}
