/*
 * Forwards each click on a view it is attached to into NewCommodityDetailActivity.onNeedlessClick
 * with the clicked view. The constructor is private, so create is the only way to get one.
 */
package com.norvetra.lanviria.store;

import android.view.View;

/**
 * 商品详情点击事件
 */
final class CommodityDetailClickListener implements View.OnClickListener {
    private final NewCommodityDetailActivity activity;

    private CommodityDetailClickListener(NewCommodityDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewCommodityDetailActivity activity) {
        return new CommodityDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onNeedlessClick(view);
    }
}
