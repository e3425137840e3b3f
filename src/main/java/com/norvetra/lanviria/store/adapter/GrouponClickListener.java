/*
 * Click listener for a groupon row's buy card. It opens NewCommodityDetailActivity for the bound
 * goods id, using the adapter's context.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.ActivityInfoModel.ActivityBean;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;

final class GrouponClickListener implements View.OnClickListener {
    private final GrouponListAdapter adapter;
    private final ActivityBean bean;

    private GrouponClickListener(GrouponListAdapter adapter, ActivityBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(GrouponListAdapter adapter, ActivityBean bean) {
        return new GrouponClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        // The bean is the one captured when the listener was set at bind time.
        NewCommodityDetailActivity.start(adapter.context, bean.getGoods_id());
    }
}
