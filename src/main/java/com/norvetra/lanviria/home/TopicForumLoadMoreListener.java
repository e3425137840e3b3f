package com.norvetra.lanviria.home;

/**
 * Calls TopicForumActivity.loadMore for the captured activity whenever the callback a() fires.
 */
final class TopicForumLoadMoreListener implements com.zhy.a.a.c.c_2.a_2 {
    private final TopicForumActivity activity;

    private TopicForumLoadMoreListener(TopicForumActivity topicForumActivity) {
        this.activity = topicForumActivity;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(TopicForumActivity topicForumActivity) {
        return new TopicForumLoadMoreListener(topicForumActivity);
    }

    public void a() {
        TopicForumActivity.loadMore(this.activity);
    }
}
