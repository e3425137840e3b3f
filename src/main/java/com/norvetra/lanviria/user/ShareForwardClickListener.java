/*
 * Click listener that sends the adapter, view holder and share bean fixed at creation, together
 * with the tapped view, to DynamicShareAdapter.onShareForwardClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareForwardClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final BaseViewHolder holder;
    private final DynamicShareBean bean;

    private ShareForwardClickListener(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.holder = baseViewHolder;
        this.bean = dynamicShareBean;
    }

    /**
     * Each call makes a new instance, so every row that needs a forward listener gets its own
     * holder and bean pair.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        return new ShareForwardClickListener(dynamicShareAdapter, baseViewHolder, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareForwardClicked(adapter, holder, bean, view);
    }
}
