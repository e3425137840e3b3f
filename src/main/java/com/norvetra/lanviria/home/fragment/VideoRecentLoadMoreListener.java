/*
 * Starts the next page fetch for the recent-video list only while the fragment's mCanLoadMore flag
 * is set. It clears the flag first so repeated end-of-list callbacks cannot queue overlapping
 * requests, and the fetch's result or error sets it again.
 */
package com.norvetra.lanviria.home.fragment;

final class VideoRecentLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final VideoRecentFragment fragment;

    private VideoRecentLoadMoreListener(VideoRecentFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(VideoRecentFragment fragment) {
        return new VideoRecentLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.mCanLoadMore) {
            fragment.mCanLoadMore = false;
            fragment.showContent();
            fragment.fetchVideoList();
        }
    }
}
