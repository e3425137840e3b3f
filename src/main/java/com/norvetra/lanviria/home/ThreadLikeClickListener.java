/*
 * Click listener for a thread row's like button. bindThread creates one per bind with the adapter,
 * holder, thread model and bind-time position, and onClick hands them to
 * TopicForumAdapter.onLikeButtonClick, which goes on to likeThread.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class ThreadLikeClickListener implements View.OnClickListener {
    private final TopicForumAdapter adapter;
    private final TopicForumAdapter.ThreadViewHolder holder;
    private final PortalModel model;
    private final int position;

    private ThreadLikeClickListener(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder, PortalModel portalModel, int i) {
        this.adapter = topicForumAdapter;
        this.holder = threadViewHolder;
        this.model = portalModel;
        this.position = i;
    }

    public static View.OnClickListener create(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder, PortalModel portalModel, int i) {
        return new ThreadLikeClickListener(topicForumAdapter, threadViewHolder, portalModel, i);
    }

    /**
     * The clicked view is passed along, but the handler ignores it.
     */
    public void onClick(View view) {
        TopicForumAdapter.onLikeButtonClick(this.adapter, this.holder, this.model, this.position, view);
    }
}
