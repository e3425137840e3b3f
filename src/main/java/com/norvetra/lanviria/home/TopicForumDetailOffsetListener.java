/*
 * Forwards every app bar offset change, with the bar and its offset, to
 * TopicForumDetailActivity.handleOffsetChanged for the activity captured by create.
 */
package com.norvetra.lanviria.home;

import android.support.design.widget.AppBarLayout;

final class TopicForumDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final TopicForumDetailActivity activity;

    private TopicForumDetailOffsetListener(TopicForumDetailActivity topicForumDetailActivity) {
        this.activity = topicForumDetailActivity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(TopicForumDetailActivity topicForumDetailActivity) {
        return new TopicForumDetailOffsetListener(topicForumDetailActivity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        TopicForumDetailActivity.handleOffsetChanged(this.activity, appBarLayout, i);
    }
}
