/*
 * Click listener for a share row that forwards the adapter, view holder and share bean it was
 * created with, plus the tapped view, to DynamicShareAdapter.onShareClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final BaseViewHolder holder;
    private final DynamicShareBean bean;

    private ShareClickListener(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.holder = baseViewHolder;
        this.bean = dynamicShareBean;
    }

    /**
     * Captures the holder and the bean as a pair, so a tap reports the bean that was current when
     * the listener was made.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        return new ShareClickListener(dynamicShareAdapter, baseViewHolder, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareClicked(adapter, holder, bean, view);
    }
}
