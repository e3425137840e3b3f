/*
 * A click listener that captures an adapter, a row position, that row's view holder and one bundle
 * goods entry when it is built. It then forwards each click, together with the clicked view, to
 * GoodsPackageAdapter.showSpecDialog.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.GoodsPackageModel;

final class BundleClickListener implements View.OnClickListener {
    private final GoodsPackageAdapter adapter;
    private final int position;
    private final GoodsPackageAdapter.GoodsViewHolder holder;
    private final GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean;

    private BundleClickListener(GoodsPackageAdapter adapter, int position, GoodsPackageAdapter.GoodsViewHolder holder, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * The constructor is private, so every instance comes from this factory, and all four values
     * stay fixed for the listener's life.
     */
    public static View.OnClickListener create(GoodsPackageAdapter adapter, int position, GoodsPackageAdapter.GoodsViewHolder holder, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        return new BundleClickListener(adapter, position, holder, bean);
    }

    @Override
    public void onClick(View v) {
        GoodsPackageAdapter.showSpecDialog(adapter, position, holder, bean, v);
    }
}
