package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Item click handler that gives the list captured at creation, plus the view and position, to
 * onPromotionItemClick. Made by create(fragment), without a list, it sends each item click's view
 * and position, with the fragment, to GoodsFragment.onPromotionItemClick.
 */
final class GoodsItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final GoodsFragment fragment;
    private final List list;

    private GoodsItemClickListener(GoodsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    private GoodsItemClickListener(GoodsFragment fragment) {
        this(fragment, null);
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener of(GoodsFragment fragment, List list) {
        return new GoodsItemClickListener(fragment, list);
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(GoodsFragment fragment) {
        return new GoodsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (list == null) {
            GoodsFragment.onPromotionItemClick(fragment, view, position);
        } else {
            GoodsFragment.onPromotionItemClick(fragment, list, view, position);
        }
    }
}
