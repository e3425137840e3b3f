package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards item clicks with view and position to GoodsFragment.onGoodsPageItemClick. It holds only
 * the fragment.
 */
final class GoodsPageItemClickListener implements BaseQuickAdapter.e {

    private final GoodsFragment fragment;

    private GoodsPageItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.e of(GoodsFragment fragment) {
        return new GoodsPageItemClickListener(fragment);
    }

    @Override
    public void a(View view, int position) {
        GoodsFragment.onGoodsPageItemClick(fragment, view, position);
    }
}
