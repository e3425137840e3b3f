/*
 * Routes a click on a GoodsPackageAdapter2 row's spec label to GoodsPackageAdapter2.onSpecClick.
 * It keeps the adapter, bean and holder so the handler can reach that row's spec TextView.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.GoodsBundleModel;

final class SpecClickListener implements View.OnClickListener {
    private final GoodsPackageAdapter2 adapter;
    private final GoodsBundleModel.ListBean bean;
    private final GoodsPackageAdapter2.ItemViewHolder holder;

    private SpecClickListener(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, GoodsPackageAdapter2.ItemViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static View.OnClickListener create(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, GoodsPackageAdapter2.ItemViewHolder holder) {
        return new SpecClickListener(adapter, bean, holder);
    }

    @Override
    public void onClick(View v) {
        // The handler passes holder.specName, together with the bean's goods id, to the adapter's
        // spec manager.
        GoodsPackageAdapter2.onSpecClick(adapter, bean, holder, v);
    }
}
