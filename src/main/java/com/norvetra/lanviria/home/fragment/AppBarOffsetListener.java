/*
 * Forwards every AppBarLayout offset change to the fragment's own onOffsetChanged, passing the
 * layout and its vertical offset unchanged, so the fragment can react to the bar collapsing or
 * expanding without implementing the listener interface itself.
 */
package com.norvetra.lanviria.home.fragment;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final HomeVideoLeftFragment fragment;

    private AppBarOffsetListener(HomeVideoLeftFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener create(HomeVideoLeftFragment fragment) {
        return new AppBarOffsetListener(fragment);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        fragment.onOffsetChanged(appBarLayout, i);
    }
}
