/*
 * Item-click listener for a BaseQuickAdapter list that forwards the clicked view and its adapter
 * position to GoodsFragment.onGoodsPageItemClick, with the fragment captured by of(); it holds no
 * other state.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GoodsPageItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final GoodsFragment fragment;

    private GoodsPageItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener of(GoodsFragment fragment) {
        return new GoodsPageItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodsFragment.onGoodsPageItemClick(fragment, view, position);
    }
}
