/*
 * Click listener that forwards the adapter, view holder and share bean it was created with, plus
 * the tapped view, to DynamicShareAdapter.onShareItemClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareItemClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final BaseViewHolder holder;
    private final DynamicShareBean bean;

    private ShareItemClickListener(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.holder = baseViewHolder;
        this.bean = dynamicShareBean;
    }

    /**
     * Factory over the private constructor; the holder and bean are held in final fields, so the
     * same pair is reported on every tap.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, BaseViewHolder baseViewHolder, DynamicShareBean dynamicShareBean) {
        return new ShareItemClickListener(dynamicShareAdapter, baseViewHolder, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareItemClicked(adapter, holder, bean, view);
    }
}
