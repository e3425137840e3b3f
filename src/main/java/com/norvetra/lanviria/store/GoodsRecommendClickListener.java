/*
 * Item-click listener that forwards each click to GoodsFragment.onRecommendItemClick with five
 * arguments: the fragment, a view and a GroupbuyAdapter, all three captured by of(), then the
 * clicked item view and its position.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.lanviria.store.adapter.GroupbuyAdapter;

final class GoodsRecommendClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final GoodsFragment fragment;
    private final View view;
    private final GroupbuyAdapter adapter;

    private GoodsRecommendClickListener(GoodsFragment fragment, View view, GroupbuyAdapter adapter) {
        this.fragment = fragment;
        this.view = view;
        this.adapter = adapter;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener of(GoodsFragment fragment, View view, GroupbuyAdapter adapter) {
        return new GoodsRecommendClickListener(fragment, view, adapter);
    }

    @Override
    public void onItemClick(View view1, int position) {
        // view is the captured view and view1 is the clicked item; swapping them changes which
        // view the handler receives in each slot.
        GoodsFragment.onRecommendItemClick(fragment, view, adapter, view1, position);
    }
}
