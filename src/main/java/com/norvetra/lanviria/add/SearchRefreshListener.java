/*
 * Load-more listener that calls the fragment's searchPortals each time the wrapped RecyclerView
 * asks for another page.
 */
package com.norvetra.lanviria.add;

final class SearchRefreshListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    private final FishingSpotSearchFragment fragment;

    private SearchRefreshListener(FishingSpotSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(FishingSpotSearchFragment fragment) {
        return new SearchRefreshListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.searchPortals();
    }
}
