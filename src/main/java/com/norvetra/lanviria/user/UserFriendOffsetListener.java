/*
 * Passes each AppBarLayout offset change, the layout and the offset, to
 * UserFriendActivity.access$4900 for the captured activity.
 */
package com.norvetra.lanviria.user;

import android.support.design.widget.AppBarLayout;

final class UserFriendOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final UserFriendActivity activity;

    private UserFriendOffsetListener(UserFriendActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(UserFriendActivity activity) {
        return new UserFriendOffsetListener(activity);
    }

    @Override // android.support.design.widget.AppBarLayout.OnOffsetChangedListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is fully expanded and becomes negative as it collapses.
        UserFriendActivity.access$4900(this.activity, appBarLayout, i);
    }
}
