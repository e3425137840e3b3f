package com.norvetra.lanviria.home;

import com.zhy.a.a.c.c_2;

/**
 * Clears needRefresh before requesting, so repeated triggers send one request until a response
 * sets it again.
 */
final class LoadMoreListener implements c_2.a_2 {

    private final ShortVideoFragment2 fragment;

    private LoadMoreListener(ShortVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    public static c_2.a_2 create(ShortVideoFragment2 fragment) {
        return new LoadMoreListener(fragment);
    }

    @Override
    public void a() {
        if (fragment.needRefresh) {
            fragment.needRefresh = false;
            fragment.showContent();
            fragment.requestData();
        }
    }
}
