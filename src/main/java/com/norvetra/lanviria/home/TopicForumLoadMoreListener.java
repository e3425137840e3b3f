/*
 * Load-more listener for the LoadMoreWrapper: each time the wrapper requests more items, it calls
 * TopicForumActivity.loadMore on the activity captured by create.
 */
package com.norvetra.lanviria.home;

final class TopicForumLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final TopicForumActivity activity;

    private TopicForumLoadMoreListener(TopicForumActivity topicForumActivity) {
        this.activity = topicForumActivity;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(TopicForumActivity topicForumActivity) {
        return new TopicForumLoadMoreListener(topicForumActivity);
    }

    public void onLoadMoreRequested() {
        TopicForumActivity.loadMore(this.activity);
    }
}
