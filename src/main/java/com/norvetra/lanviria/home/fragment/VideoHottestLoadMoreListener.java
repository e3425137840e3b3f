package com.norvetra.lanviria.home.fragment;

import com.norvetra.util.log.LogUtil;

/**
 * Starts a request only while mCanLoadMore is true. It clears the flag first, so callbacks during
 * a load are dropped. The flag is logged on every call.
 */
final class VideoHottestLoadMoreListener implements com.zhy.a.a.c.c_2.a_2 {
    private final VideoHottestFragment fragment;

    private VideoHottestLoadMoreListener(VideoHottestFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(VideoHottestFragment fragment) {
        return new VideoHottestLoadMoreListener(fragment);
    }

    @Override
    public void a() {
        LogUtil.e("setOnLoadMoreListener"+fragment.mCanLoadMore);
        if (fragment.mCanLoadMore) {
            fragment.mCanLoadMore = false;
            fragment.showLoadMoreLoading();
            fragment.fetchVideoList();
        }
    }
}
