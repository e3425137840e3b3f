/*
 * Forwards each click, together with the goods model captured at creation, to
 * CartListAdapter.g_cartGoodsAltAction rather than g_cartGoodsAction, so a row can wire two goods
 * actions to separate views.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.CartListModel;

final class CartGoodsAltActionListener implements View.OnClickListener {
    private final CartListAdapter adapter;
    private final CartListModel.CartListBean.GoodsBean goods;

    private CartGoodsAltActionListener(CartListAdapter adapter, CartListModel.CartListBean.GoodsBean goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    /**
     * Only construction path, since the constructor is private; the goods model is fixed from here
     * on.
     */
    public static View.OnClickListener create(CartListAdapter adapter, CartListModel.CartListBean.GoodsBean goods) {
        return new CartGoodsAltActionListener(adapter, goods);
    }

    @Override
    public void onClick(View v) {
        CartListAdapter.g_cartGoodsAltAction(adapter, goods, v);
    }
}
