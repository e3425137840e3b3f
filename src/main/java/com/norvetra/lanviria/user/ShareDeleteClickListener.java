/*
 * Click listener that calls DynamicShareAdapter.onShareDeleteClicked with the adapter and share
 * bean it was built with, plus the tapped view.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareDeleteClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final DynamicShareBean bean;

    private ShareDeleteClickListener(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.bean = dynamicShareBean;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean) {
        // Factory over the private constructor; the bean reference stays fixed for the listener's
        // lifetime.
        return new ShareDeleteClickListener(dynamicShareAdapter, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareDeleteClicked(adapter, bean, view);
    }
}
