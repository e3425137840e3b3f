/*
 * Swipe-to-refresh listener that calls TopicForumDetailActivity.refreshTopic on the activity
 * captured by create each time a refresh is triggered.
 */
package com.norvetra.lanviria.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class TopicForumDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TopicForumDetailActivity activity;

    private TopicForumDetailRefreshListener(TopicForumDetailActivity topicForumDetailActivity) {
        this.activity = topicForumDetailActivity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(TopicForumDetailActivity topicForumDetailActivity) {
        return new TopicForumDetailRefreshListener(topicForumDetailActivity);
    }

    public void onRefresh() {
        TopicForumDetailActivity.refreshTopic(this.activity);
    }
}
