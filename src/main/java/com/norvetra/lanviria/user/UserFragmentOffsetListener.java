/*
 * Relays every AppBarLayout offset change, both the layout and its vertical offset, to
 * UserFragment.access$6100 along with the fragment captured at creation.
 */
package com.norvetra.lanviria.user;

import android.support.design.widget.AppBarLayout;

final class UserFragmentOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final UserFragment fragment;

    private UserFragmentOffsetListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener create(UserFragment fragment) {
        return new UserFragmentOffsetListener(fragment);
    }

    @Override // android.support.design.widget.AppBarLayout.OnOffsetChangedListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports 0 when fully expanded and a negative offset as it collapses.
        UserFragment.access$6100(this.fragment, appBarLayout, i);
    }
}
