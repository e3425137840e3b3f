/*
 * Adapts GoodsChangeListener callbacks to the static GoodsFragment.handleGoodsChange. The fragment
 * and goods bean bound in create are passed along with each update.
 */
package com.norvetra.lanviria.store;

import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.event.listener.GoodsChangeListener;

final class GoodsInfoChangeListener implements GoodsChangeListener {
    private final GoodsFragment fragment;
    private final GoodsDetailModel.GoodsInfoBean bean;

    private GoodsInfoChangeListener(GoodsFragment fragment, GoodsDetailModel.GoodsInfoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static GoodsChangeListener create(GoodsFragment fragment, GoodsDetailModel.GoodsInfoBean bean) {
        return new GoodsInfoChangeListener(fragment, bean);
    }

    @Override
    public void onGoodsChanged(int myPurchase, int stock) {
        // myPurchase and stock are passed through unchanged, so range checks happen only in the
        // handler.
        GoodsFragment.handleGoodsChange(fragment, bean, myPurchase, stock);
    }
}
