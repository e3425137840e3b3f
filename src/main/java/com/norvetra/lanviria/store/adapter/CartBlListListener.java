/*
 * Click listener for a bundle entry in the cart. It captures the adapter, the package holder, the
 * cart and bundle models and a position when created, and on each click passes them, with the
 * clicked view, to CartListAdapter.g_cartBlListAction.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.model.CartListModel;

final class CartBlListListener implements View.OnClickListener {
    private final CartListAdapter adapter;
    private final CartListAdapter.CartPackageHolder callback;
    private final CartListModel.CartListBean cartBean;
    private final CartListModel.BlListBean blBean;
    /**
     * Fixed at creation, so a click reports the position the row had when the listener was made,
     * not its current one.
     */
    private final int position;

    private CartBlListListener(CartListAdapter adapter, CartListAdapter.CartPackageHolder callback,
                               CartListModel.CartListBean cartBean, CartListModel.BlListBean blBean, int position) {
        this.adapter = adapter;
        this.callback = callback;
        this.cartBean = cartBean;
        this.blBean = blBean;
        this.position = position;
    }

    /**
     * Only way to build one, since the constructor is private; each call yields a fresh listener
     * holding these exact values.
     */
    public static View.OnClickListener create(CartListAdapter adapter, CartListAdapter.CartPackageHolder callback,
                                              CartListModel.CartListBean cartBean, CartListModel.BlListBean blBean, int position) {
        return new CartBlListListener(adapter, callback, cartBean, blBean, position);
    }

    @Override
    public void onClick(View v) {
        CartListAdapter.g_cartBlListAction(adapter, callback, cartBean, blBean, position, v);
    }
}
