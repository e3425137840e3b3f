/*
 * Click listener for one topic row that keeps its adapter and bean and forwards each click to
 * TopicForumAdapter.onItemClick, which starts the detail screen with that bean's id.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

import com.norvetra.lanviria.model.TopicForumModel;

final class TopicForumClickListener implements View.OnClickListener {
    private final TopicForumAdapter adapter;
    private final TopicForumModel.ListBean bean;

    private TopicForumClickListener(TopicForumAdapter adapter, TopicForumModel.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(TopicForumAdapter adapter, TopicForumModel.ListBean bean) {
        return new TopicForumClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        TopicForumAdapter.onItemClick(adapter, bean, v);
    }
}
