package com.norvetra.lanviria.add;

/**
 * Each call to a() reruns fragment.searchPortals(); no arguments are passed.
 */
final class SearchRefreshListener implements com.zhy.a.a.c.c_2.a_2 {

    private final FishingSpotSearchFragment fragment;

    private SearchRefreshListener(FishingSpotSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(FishingSpotSearchFragment fragment) {
        return new SearchRefreshListener(fragment);
    }

    @Override
    public void a() {
        fragment.searchPortals();
    }
}
