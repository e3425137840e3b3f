/*
 * Click listener that passes the adapter, share bean and view holder captured at creation, along
 * with the tapped view, to DynamicShareAdapter.onShareLikeClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareLikeClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final DynamicShareBean bean;
    private final BaseViewHolder holder;

    private ShareLikeClickListener(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean, BaseViewHolder baseViewHolder) {
        this.adapter = dynamicShareAdapter;
        this.bean = dynamicShareBean;
        this.holder = baseViewHolder;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean, BaseViewHolder baseViewHolder) {
        return new ShareLikeClickListener(dynamicShareAdapter, dynamicShareBean, baseViewHolder);
    }

    @Override
    public void onClick(View view) {
        // Argument order here is adapter, bean, holder, view, which differs from the
        // holder-before-bean order used by the other share listeners.
        DynamicShareAdapter.onShareLikeClicked(adapter, bean, holder, view);
    }
}
