/*
 * Click handler that opens the topic forum screen, using the context of the TopicForumView it was
 * made for; TopicForumView attaches it to its all-topics label.
 */
package com.norvetra.ui.view;

import android.view.View;

import com.norvetra.lanviria.home.TopicForumActivity;

final class TopicForumClickListener implements View.OnClickListener {

    private final TopicForumView topicView;

    private TopicForumClickListener(TopicForumView topicView) {
        this.topicView = topicView;
    }

    public static View.OnClickListener create(TopicForumView topicView) {
        return new TopicForumClickListener(topicView);
    }

    @Override
    public void onClick(View view) {
        TopicForumActivity.start(this.topicView.context);
    }
}
