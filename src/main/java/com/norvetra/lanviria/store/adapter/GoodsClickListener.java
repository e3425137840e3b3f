/*
 * Holds a GoodsPackageAdapter and one bundle goods entry. On each click it passes both, plus the
 * clicked view, to GoodsPackageAdapter.gotoGoodsDetail.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.GoodsPackageModel;

final class GoodsClickListener implements View.OnClickListener {
    private final GoodsPackageAdapter adapter;
    private final GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean;

    private GoodsClickListener(GoodsPackageAdapter adapter, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The constructor is private, so instances come only from here. The bean is captured at
     * creation, so pointing a row at a different entry needs a new listener.
     */
    public static View.OnClickListener create(GoodsPackageAdapter adapter, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        return new GoodsClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        GoodsPackageAdapter.gotoGoodsDetail(adapter, bean, v);
    }
}
