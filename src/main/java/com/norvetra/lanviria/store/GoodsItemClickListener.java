package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Item click handler that gives the list captured at creation, plus the view and position, to
 * onPromotionItemClick.
 */
final class GoodsItemClickListener implements BaseQuickAdapter.e {

    private final GoodsFragment fragment;
    private final List list;

    private GoodsItemClickListener(GoodsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static BaseQuickAdapter.e of(GoodsFragment fragment, List list) {
        return new GoodsItemClickListener(fragment, list);
    }

    @Override
    public void a(View view, int position) {
        GoodsFragment.onPromotionItemClick(fragment, list, view, position);
    }
}
