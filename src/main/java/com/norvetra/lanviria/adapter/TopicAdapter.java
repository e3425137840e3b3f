/*
 * Shows each forum topic as one text row whose title is wrapped in hash marks.
 */
package com.norvetra.lanviria.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ActivitiesModel;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<ActivitiesModel.ForumBean.TopicBean, BaseViewHolder> {


    public TopicAdapter(int layoutResId, List<ActivitiesModel.ForumBean.TopicBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitiesModel.ForumBean.TopicBean item) {
        bindTopicItem(helper, item);
    }

    protected void bindTopicItem(BaseViewHolder holder, ActivitiesModel.ForumBean.TopicBean item) {
        // For a title "Spring" the text is "#Spring#"; a null title prints as "#null#".
        holder.setText(R.id.tv, String.format("#%s#", item.getTitle()));
    }

}
