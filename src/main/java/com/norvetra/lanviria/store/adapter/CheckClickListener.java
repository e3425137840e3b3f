/*
 * Bridges a checkbox click in a GoodsPackageAdapter2 row to GoodsPackageAdapter2.onCheckClick. It
 * holds the adapter, the row's bean and its holder as they were when the row was bound.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.GoodsBundleModel;

final class CheckClickListener implements View.OnClickListener {
    private final GoodsPackageAdapter2 adapter;
    private final GoodsBundleModel.ListBean bean;
    private final GoodsPackageAdapter2.ItemViewHolder holder;

    private CheckClickListener(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, GoodsPackageAdapter2.ItemViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static View.OnClickListener create(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, GoodsPackageAdapter2.ItemViewHolder holder) {
        return new CheckClickListener(adapter, bean, holder);
    }

    @Override
    public void onClick(View v) {
        // The holder is passed along so the handler can set holder.checkBox from the bean's state.
        GoodsPackageAdapter2.onCheckClick(adapter, bean, holder, v);
    }
}
