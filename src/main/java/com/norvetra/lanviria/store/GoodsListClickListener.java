package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Retry click for GoodsListFragment's status view: shows loading and asks for the current page
 * again, as the fragment's own retry does.
 */
final class GoodsListClickListener implements View.OnClickListener {

    private final GoodsListFragment fragment;

    private GoodsListClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(GoodsListFragment fragment) {
        return new GoodsListClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.mMultipleStatusView.showLoading();
        fragment.presenter.loadFullSpecial(fragment.goodsCategoryId, fragment.page);
    }
}
