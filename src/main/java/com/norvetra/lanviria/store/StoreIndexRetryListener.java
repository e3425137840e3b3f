package com.norvetra.lanviria.store;

import com.zhy.a.a.c.c_2;

/**
 * Retry callback handed to c_2. Each call reloads data for the fragment it was built with.
 */
final class StoreIndexRetryListener implements c_2.a_2 {

    private final StoreIndexFragment fragment;

    private StoreIndexRetryListener(StoreIndexFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2.a_2 of(StoreIndexFragment fragment) {
        return new StoreIndexRetryListener(fragment);
    }

    @Override
    public void a() {
        StoreIndexFragment.reloadData(fragment);
    }
}
