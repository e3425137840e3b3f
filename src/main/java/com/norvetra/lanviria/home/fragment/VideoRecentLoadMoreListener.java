package com.norvetra.lanviria.home.fragment;

/**
 * Starts a request only while mCanLoadMore is true, and clears it first so extra callbacks during
 * a load are ignored.
 */
final class VideoRecentLoadMoreListener implements com.zhy.a.a.c.c_2.a_2 {
    private final VideoRecentFragment fragment;

    private VideoRecentLoadMoreListener(VideoRecentFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(VideoRecentFragment fragment) {
        return new VideoRecentLoadMoreListener(fragment);
    }

    @Override
    public void a() {
        if (fragment.mCanLoadMore) {
            fragment.mCanLoadMore = false;
            fragment.showLoadMoreLoading();
            fragment.fetchVideoList();
        }
    }
}
