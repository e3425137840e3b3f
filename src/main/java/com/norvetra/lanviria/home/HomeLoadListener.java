package com.norvetra.lanviria.home;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * Each call to onRefresh() issues requestData on the wrapped HomeFragment, which this listener keeps
 * referenced.
 */
final class HomeLoadListener implements OnRefreshListener {

    private final HomeFragment fragment;

    private HomeLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static OnRefreshListener create(HomeFragment fragment) {
        return new HomeLoadListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.requestData();
    }
}
