/*
 * Click listener for a goods entry inside a cart package. It keeps the adapter, position, package
 * holder, a list and the cart and goods models from creation, and passes all of them, with the
 * clicked view, to CartListAdapter.g_cartGoodsListAction.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.CartListModel;

import java.util.List;

final class CartGoodsListListener implements View.OnClickListener {
    private final CartListAdapter adapter;
    private final int position;
    private final CartListAdapter.CartPackageHolder callback;
    /**
     * Raw list passed through untouched; its element type is whatever the caller supplied.
     */
    private final List list;
    private final CartListModel.CartListBean cartBean;
    private final CartListModel.CartListBean.GoodsBean goods;

    private CartGoodsListListener(CartListAdapter adapter, int position, CartListAdapter.CartPackageHolder callback,
                                  List list, CartListModel.CartListBean cartBean, CartListModel.CartListBean.GoodsBean goods) {
        this.adapter = adapter;
        this.position = position;
        this.callback = callback;
        this.list = list;
        this.cartBean = cartBean;
        this.goods = goods;
    }

    /**
     * The list reference is stored as given rather than copied here, so changes the caller makes
     * to it before a click are seen by the handler. The position, by contrast, is a fixed int.
     */
    public static View.OnClickListener create(CartListAdapter adapter, int position,
                                              CartListAdapter.CartPackageHolder callback, List list,
                                              CartListModel.CartListBean cartBean, CartListModel.CartListBean.GoodsBean goods) {
        return new CartGoodsListListener(adapter, position, callback, list, cartBean, goods);
    }

    @Override
    public void onClick(View v) {
        CartListAdapter.g_cartGoodsListAction(adapter, position, callback, list, cartBean, goods, v);
    }
}
