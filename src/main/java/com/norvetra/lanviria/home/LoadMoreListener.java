/*
 * Load-more callback for the short video grid: when the fragment allows another page fetch, it
 * clears the flag, shows content and requests the next page.
 */
package com.norvetra.lanviria.home;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class LoadMoreListener implements LoadMoreWrapper.OnLoadMoreListener {

    private final ShortVideoFragment2 fragment;

    private LoadMoreListener(ShortVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    public static LoadMoreWrapper.OnLoadMoreListener create(ShortVideoFragment2 fragment) {
        return new LoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is cleared before requesting, so repeated footer callbacks start no second
        // request until the response sets it again.
        if (fragment.needRefresh) {
            fragment.needRefresh = false;
            fragment.showContent();
            fragment.requestData();
        }
    }
}
