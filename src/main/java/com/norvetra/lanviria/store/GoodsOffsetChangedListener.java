/*
 * AppBarLayout offset callback that forwards each change to GoodsFragment.onOffsetChanged, passing
 * the fixed offset captured by of() alongside the layout and its current verticalOffset.
 */
package com.norvetra.lanviria.store;

import android.support.design.widget.AppBarLayout;

final class GoodsOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private final GoodsFragment fragment;
    private final int offset;

    private GoodsOffsetChangedListener(GoodsFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    public static AppBarLayout.OnOffsetChangedListener of(GoodsFragment fragment, int offset) {
        return new GoodsOffsetChangedListener(fragment, offset);
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        GoodsFragment.onOffsetChanged(fragment, offset, layout, verticalOffset);
    }
}
