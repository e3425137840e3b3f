/*
 * Click listener that hands each click and its view to TopicForumDetailActivity.handleClick for
 * the activity captured by create.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class TopicForumDetailClickListener implements View.OnClickListener {
    private final TopicForumDetailActivity activity;

    private TopicForumDetailClickListener(TopicForumDetailActivity topicForumDetailActivity) {
        this.activity = topicForumDetailActivity;
    }

    public static View.OnClickListener create(TopicForumDetailActivity topicForumDetailActivity) {
        return new TopicForumDetailClickListener(topicForumDetailActivity);
    }

    public void onClick(View view) {
        TopicForumDetailActivity.handleClick(this.activity, view);
    }
}
