/*
 * Forwards a click on a GoodsPackageAdapter2 row's content area to
 * GoodsPackageAdapter2.onDetailClick, which starts the goods detail screen for the captured bean's
 * goods id.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.GoodsBundleModel;

final class DetailClickListener implements View.OnClickListener {
    private final GoodsPackageAdapter2 adapter;
    private final GoodsBundleModel.ListBean bean;

    private DetailClickListener(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean) {
        return new DetailClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        GoodsPackageAdapter2.onDetailClick(adapter, bean, v);
    }
}
