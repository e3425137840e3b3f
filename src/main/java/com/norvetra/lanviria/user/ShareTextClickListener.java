/*
 * Click listener that hands the adapter, a string and a share bean, all fixed at creation, along
 * with the tapped view, to DynamicShareAdapter.onShareTextClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareTextClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final String text;
    private final DynamicShareBean bean;

    private ShareTextClickListener(DynamicShareAdapter dynamicShareAdapter, String str, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.text = str;
        this.bean = dynamicShareBean;
    }

    /**
     * The string is stored as given, so the handler receives exactly the text supplied at
     * creation, null included.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, String str, DynamicShareBean dynamicShareBean) {
        return new ShareTextClickListener(dynamicShareAdapter, str, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareTextClicked(adapter, text, bean, view);
    }
}
