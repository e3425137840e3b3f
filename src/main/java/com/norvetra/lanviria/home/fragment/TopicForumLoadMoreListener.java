/*
 * Passes every load-more request from the topic forum list's wrapper straight to the fragment's
 * fetchTopicForum; unlike the video lists' listeners, it checks no flag first.
 */
package com.norvetra.lanviria.home.fragment;

final class TopicForumLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final TopicForumListFragment fragment;

    private TopicForumLoadMoreListener(TopicForumListFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(TopicForumListFragment fragment) {
        return new TopicForumLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.fetchTopicForum();
    }
}
