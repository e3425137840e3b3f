package com.norvetra.lanviria.store;

/**
 * Retry callback whose only action is calling GoodsListFragment.onRetry.
 */
final class GoodsListRetryListener implements com.zhy.a.a.c.c_2.a_2 {

    private final GoodsListFragment fragment;

    private GoodsListRetryListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 of(GoodsListFragment fragment) {
        return new GoodsListRetryListener(fragment);
    }

    @Override
    public void a() {
        GoodsListFragment.onRetry(fragment);
    }
}
