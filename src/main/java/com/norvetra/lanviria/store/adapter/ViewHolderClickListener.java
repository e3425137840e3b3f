/*
 * Click listener set by GrouponViewHolder.bind. It opens NewCommodityDetailActivity for the bound
 * goods id, taking the context from the holder rather than from the adapter as
 * GrouponClickListener does.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.ActivityInfoModel.ActivityBean;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;

final class ViewHolderClickListener implements View.OnClickListener {
    private final GrouponListAdapter.GrouponViewHolder holder;
    private final ActivityBean bean;

    private ViewHolderClickListener(GrouponListAdapter.GrouponViewHolder holder, ActivityBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public static View.OnClickListener create(GrouponListAdapter.GrouponViewHolder holder,
                                              ActivityBean bean) {
        return new ViewHolderClickListener(holder, bean);
    }

    @Override
    public void onClick(View v) {
        // The bean is the one bound when the listener was created.
        NewCommodityDetailActivity.start(holder.context, bean.getGoods_id());
    }
}
