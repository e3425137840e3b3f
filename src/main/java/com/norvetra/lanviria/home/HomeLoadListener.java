package com.norvetra.lanviria.home;

import com.aspsine.swipetoloadlayout.c_2;

/**
 * Each call to b() issues requestData on the wrapped HomeFragment, which this listener keeps
 * referenced.
 */
final class HomeLoadListener implements c_2 {

    private final HomeFragment fragment;

    private HomeLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2 create(HomeFragment fragment) {
        return new HomeLoadListener(fragment);
    }

    @Override
    public void b() {
        fragment.requestData();
    }
}
