/*
 * Passes each AppBarLayout offset change to StoreotherFragment.onAppBarOffset, together with the
 * fragment fixed at creation.
 */
package com.norvetra.lanviria.store;

import android.support.design.widget.AppBarLayout;

final class StoreotherAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    private final StoreotherFragment fragment;

    private StoreotherAppBarListener(StoreotherFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener of(StoreotherFragment fragment) {
        return new StoreotherAppBarListener(fragment);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is handed on exactly as reported, with no clamping or conversion.
        StoreotherFragment.onAppBarOffset(fragment, appBarLayout, verticalOffset);
    }
}
