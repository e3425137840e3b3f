/*
 * Binds topic beans into rows showing a #-prefixed title, description, discussion and popularity
 * counts with fixed text prefixes, and a thumbnail. Each row's item layout gets a
 * TopicForumClickListener that calls onItemClick, which opens the topic detail screen for that
 * bean's id.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.model.TopicForumModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class TopicForumAdapter extends BaseQuickAdapter {
    public TopicForumAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The raw base class hands items as Object; data holding anything other than ListBean
        // would throw ClassCastException here.
        bindItem(holder, (TopicForumModel.ListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, TopicForumModel.ListBean item) {
        // A title of "abc" is shown as "#abc"; a null title is formatted as "#null".
        holder.setText(R.id.tv_title, String.format("#%s", item.getTitle()));
        holder.setText(R.id.tv_content, item.getDescribe());
        holder.setText(R.id.tv_forum, String.format("讨论%s", item.getDiscussions()));
        holder.setText(R.id.tv_popular, String.format("人气%s", item.getPopularity()));
        ImageLoaderHelper.displayWithPlaceholder(mContext, item.getThumb(), (ImageView) holder.getView(R.id.iv), ImageLoaderHelper.getPlaceholderResId(2));
        // The listener keeps this bean, so the click opens the topic this row was last bound to.
        holder.setOnClickListener(R.id.ll_item, TopicForumClickListener.create(this, item));
    }

    // Opens the detail screen of the clicked topic.
    static void onItemClick(TopicForumAdapter adapter, TopicForumModel.ListBean item, View view) {
        TopicForumDetailActivity.start(adapter.mContext, item.getId());
    }
}
