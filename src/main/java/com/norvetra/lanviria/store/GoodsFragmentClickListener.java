/*
 * Forwards view clicks to the static GoodsFragment.onGrouponPriceClick together with the fragment
 * it was bound to. Instances come only from create, because the constructor is private.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class GoodsFragmentClickListener implements View.OnClickListener {
    private final GoodsFragment fragment;

    private GoodsFragmentClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GoodsFragment fragment) {
        return new GoodsFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        GoodsFragment.onGrouponPriceClick(fragment, view);
    }
}
