/*
 * Adapts the item-click callback to the static GoodsDetailFragment.handleItemClick, passing along
 * the fragment and list it was created with.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class GoodsDetailItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private final GoodsDetailFragment fragment;
    /**
     * Keeps the list reference given at creation, and the handler resolves the clicked position
     * against this list.
     */
    private final List list;

    private GoodsDetailItemClickListener(GoodsDetailFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(GoodsDetailFragment fragment, List list) {
        return new GoodsDetailItemClickListener(fragment, list);
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodsDetailFragment.handleItemClick(fragment, list, view, position);
    }
}
