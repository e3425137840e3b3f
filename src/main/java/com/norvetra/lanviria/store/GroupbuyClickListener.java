/*
 * Click listener bound to one group-buy entry: of() captures the fragment, a view and a
 * GroupbuyListBean, and each click passes them, plus the view actually clicked, to
 * GoodsFragment.onGroupBuyClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.db.bean.GroupbuyBean;

final class GroupbuyClickListener implements View.OnClickListener {

    private final GoodsFragment fragment;
    private final View view;
    private final GroupbuyBean.GroupbuyListBean bean;

    private GroupbuyClickListener(GoodsFragment fragment, View view, GroupbuyBean.GroupbuyListBean bean) {
        this.fragment = fragment;
        this.view = view;
        this.bean = bean;
    }

    public static View.OnClickListener of(GoodsFragment fragment, View view, GroupbuyBean.GroupbuyListBean bean) {
        return new GroupbuyClickListener(fragment, view, bean);
    }

    @Override
    public void onClick(View clickedView) {
        GoodsFragment.onGroupBuyClick(fragment, view, bean, clickedView);
    }
}
