/*
 * Forwards a tap to DynamicShareAdapter.onShareCommentClicked along with the adapter and share
 * bean captured at creation.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareCommentClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final DynamicShareBean bean;

    private ShareCommentClickListener(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.bean = dynamicShareBean;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean) {
        return new ShareCommentClickListener(dynamicShareAdapter, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        // No view holder is held, so the handler gets only the bean and the view, not a row.
        DynamicShareAdapter.onShareCommentClicked(adapter, bean, view);
    }
}
