/*
 * Gates the hot-video list's load-more callback on the fragment's mCanLoadMore flag. Clearing the
 * flag before fetching keeps repeated end-of-list callbacks from starting overlapping page
 * requests.
 */
package com.norvetra.lanviria.home.fragment;

import com.norvetra.util.log.LogUtil;

final class VideoHottestLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final VideoHottestFragment fragment;

    private VideoHottestLoadMoreListener(VideoHottestFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(VideoHottestFragment fragment) {
        return new VideoHottestLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.e("setOnLoadMoreListener"+fragment.mCanLoadMore);
        // The fetch sets the flag back to true only on failure, or when a page reports a next
        // page.
        if (fragment.mCanLoadMore) {
            fragment.mCanLoadMore = false;
            fragment.showContent();
            fragment.fetchVideoList();
        }
    }
}
