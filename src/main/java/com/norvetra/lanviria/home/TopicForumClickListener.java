/*
 * Click listener that forwards each click, with the clicked view, to
 * TopicForumActivity.handleClick for the activity given to create.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class TopicForumClickListener implements View.OnClickListener {
    private final TopicForumActivity activity;

    private TopicForumClickListener(TopicForumActivity topicForumActivity) {
        this.activity = topicForumActivity;
    }

    public static View.OnClickListener create(TopicForumActivity topicForumActivity) {
        return new TopicForumClickListener(topicForumActivity);
    }

    public void onClick(View view) {
        TopicForumActivity.handleClick(this.activity, view);
    }
}
