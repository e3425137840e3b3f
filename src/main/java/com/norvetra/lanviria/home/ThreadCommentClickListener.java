/*
 * Click listener for a thread row's like-count text. bindThread creates it with the adapter, row
 * holder, thread model and bind-time position. On click it passes these to
 * TopicForumAdapter.onLikeCountClick, which starts the same like request as the like button.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class ThreadCommentClickListener implements View.OnClickListener {
    private final TopicForumAdapter adapter;
    private final TopicForumAdapter.ThreadViewHolder holder;
    private final PortalModel model;
    private final int position;

    private ThreadCommentClickListener(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder, PortalModel portalModel, int i) {
        this.adapter = topicForumAdapter;
        this.holder = threadViewHolder;
        this.model = portalModel;
        this.position = i;
    }

    /**
     * A new instance is made on each bind of a row that is not yet liked.
     */
    public static View.OnClickListener create(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder, PortalModel portalModel, int i) {
        return new ThreadCommentClickListener(topicForumAdapter, threadViewHolder, portalModel, i);
    }

    public void onClick(View view) {
        TopicForumAdapter.onLikeCountClick(this.adapter, this.holder, this.model, this.position, view);
    }
}
