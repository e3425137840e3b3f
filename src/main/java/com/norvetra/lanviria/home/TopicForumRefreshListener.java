/*
 * Swipe-to-refresh listener that calls TopicForumActivity.refreshData on the activity captured by
 * create whenever a refresh is triggered.
 */
package com.norvetra.lanviria.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class TopicForumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TopicForumActivity activity;

    private TopicForumRefreshListener(TopicForumActivity topicForumActivity) {
        this.activity = topicForumActivity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(TopicForumActivity topicForumActivity) {
        return new TopicForumRefreshListener(topicForumActivity);
    }

    public void onRefresh() {
        TopicForumActivity.refreshData(this.activity);
    }
}
