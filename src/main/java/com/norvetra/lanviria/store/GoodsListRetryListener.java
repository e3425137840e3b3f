/*
 * Load-more callback for a LoadMoreWrapper: each time the wrapper asks for more items, it calls
 * the static GoodsListFragment.onRetry with the fragment captured by of().
 */
package com.norvetra.lanviria.store;

final class GoodsListRetryListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    private final GoodsListFragment fragment;

    private GoodsListRetryListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener of(GoodsListFragment fragment) {
        return new GoodsListRetryListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        GoodsListFragment.onRetry(fragment);
    }
}
