package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Sends each item click's view and position, with the fragment, to
 * GoodsFragment.onPromotionItemClick.
 */
final class GoodsItemClickListener implements BaseQuickAdapter.e {
    private final GoodsFragment fragment;

    private GoodsItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.e create(GoodsFragment fragment) {
        return new GoodsItemClickListener(fragment);
    }

    @Override
    public void a(View view, int position) {
        GoodsFragment.onPromotionItemClick(fragment, view, position);
    }
}
