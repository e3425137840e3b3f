package com.norvetra.lanviria.home.fragment;

/**
 * Load-more callback that calls fetchTopicForum every time. This class keeps no in-flight guard.
 */
final class TopicForumLoadMoreListener implements com.zhy.a.a.c.c_2.a_2 {
    private final TopicForumListFragment fragment;

    private TopicForumLoadMoreListener(TopicForumListFragment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(TopicForumListFragment fragment) {
        return new TopicForumLoadMoreListener(fragment);
    }

    @Override
    public void a() {
        fragment.fetchTopicForum();
    }
}
