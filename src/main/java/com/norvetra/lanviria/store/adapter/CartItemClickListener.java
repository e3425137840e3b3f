/*
 * Click listener for a cart row. It keeps the adapter, text view, goods bean and check box it was
 * created with, and passes them on each click to the static CartListAdapter.onGoodsClick.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvetra.lanviria.model.CartListModel.CartListBean.GoodsBean;

final class CartItemClickListener implements View.OnClickListener {
    private final CartListAdapter owner;
    private final TextView textView;
    private final GoodsBean bean;
    private final CheckBox checkBox;

    /**
     * The constructor is private, so instances come only from create.
     */
    private CartItemClickListener(CartListAdapter owner, TextView textView, GoodsBean bean,
                                  CheckBox checkBox) {
        this.owner = owner;
        this.textView = textView;
        this.bean = bean;
        this.checkBox = checkBox;
    }

    public static View.OnClickListener create(CartListAdapter owner,
                                              TextView textView,
                                              GoodsBean bean,
                                              CheckBox checkBox) {
        return new CartItemClickListener(owner, textView, bean, checkBox);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed along too, so the static handler gets both the captured row
        // state and the view that was tapped.
        CartListAdapter.onGoodsClick(owner, textView, bean, checkBox, view);
    }
}
