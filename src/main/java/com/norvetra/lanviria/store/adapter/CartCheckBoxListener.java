/*
 * Click listener for a goods checkbox in the cart. It holds the adapter, position, checkbox and
 * the cart and goods models given at creation, and forwards them, with the clicked view, to
 * CartListAdapter.g_cartCheckBoxToggle.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.norvetra.lanviria.model.CartListModel;

final class CartCheckBoxListener implements View.OnClickListener {
    private final CartListAdapter adapter;
    private final int position;
    /**
     * The checkbox is kept apart from the clicked view, so the handler gets both even when some
     * other view triggers the click.
     */
    private final CheckBox checkBox;
    private final CartListModel.CartListBean cartBean;
    private final CartListModel.CartListBean.GoodsBean goods;

    private CartCheckBoxListener(CartListAdapter adapter, int position, CheckBox checkBox,
                                 CartListModel.CartListBean cartBean, CartListModel.CartListBean.GoodsBean goods) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
        this.cartBean = cartBean;
        this.goods = goods;
    }

    /**
     * Only construction path, as the constructor is private. All captured values are final, so a
     * changed row needs a new instance.
     */
    public static View.OnClickListener create(CartListAdapter adapter, int position, CheckBox checkBox,
                                              CartListModel.CartListBean cartBean, CartListModel.CartListBean.GoodsBean goods) {
        return new CartCheckBoxListener(adapter, position, checkBox, cartBean, goods);
    }

    @Override
    public void onClick(View v) {
        CartListAdapter.g_cartCheckBoxToggle(adapter, position, checkBox, cartBean, goods, v);
    }
}
