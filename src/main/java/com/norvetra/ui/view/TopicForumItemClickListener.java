/*
 * Click handler for one topic tile: it holds the adapter and the tile's position and, on click,
 * opens the detail screen for that topic's id.
 */
package com.norvetra.ui.view;

import android.view.View;

import com.norvetra.lanviria.home.TopicForumDetailActivity;

final class TopicForumItemClickListener implements View.OnClickListener {

    private final TopicForumView.TopicForumAdapter adapter;
    private final int position;

    private TopicForumItemClickListener(TopicForumView.TopicForumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(TopicForumView.TopicForumAdapter adapter, int position) {
        return new TopicForumItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        // The item is looked up at click time, not at bind time, so it reads whichever list the
        // adapter holds at that moment.
        TopicForumDetailActivity.start(this.adapter.context, this.adapter.items.get(position).getId());
    }

}
