package com.norvetra.lanviria.store;

import com.zhy.a.a.c.c_2;

/**
 * Retry callback handed to c_2. Each call runs StoreotherFragment.retryLoad for its fragment.
 */
final class StoreotherRetryListener implements c_2.a_2 {

    private final StoreotherFragment fragment;

    private StoreotherRetryListener(StoreotherFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2.a_2 of(StoreotherFragment fragment) {
        return new StoreotherRetryListener(fragment);
    }

    @Override
    public void a() {
        StoreotherFragment.retryLoad(fragment);
    }
}
