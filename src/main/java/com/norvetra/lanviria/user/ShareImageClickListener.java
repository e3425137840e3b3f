/*
 * Click listener tying one ImageView to a share bean; a tap passes the adapter, that ImageView,
 * the bean and the tapped view to DynamicShareAdapter.onShareImageClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;
import android.widget.ImageView;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class ShareImageClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final ImageView imageView;
    private final DynamicShareBean bean;

    private ShareImageClickListener(DynamicShareAdapter dynamicShareAdapter, ImageView imageView, DynamicShareBean dynamicShareBean) {
        this.adapter = dynamicShareAdapter;
        this.imageView = imageView;
        this.bean = dynamicShareBean;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, ImageView imageView, DynamicShareBean dynamicShareBean) {
        return new ShareImageClickListener(dynamicShareAdapter, imageView, dynamicShareBean);
    }

    @Override
    public void onClick(View view) {
        // imageView is the one fixed at creation and may be a different object from view, the view
        // the click arrived on.
        DynamicShareAdapter.onShareImageClicked(adapter, imageView, bean, view);
    }
}
