package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Click handler that passes the tapped view to GoodsListFragment.onListClick.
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
        GoodsListFragment.onListClick(fragment, view);
    }
}
