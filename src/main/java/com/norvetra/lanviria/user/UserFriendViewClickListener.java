/*
 * Hands each click and its view to UserFriendActivity.access$6100, bound to the activity that was
 * captured when create was called.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class UserFriendViewClickListener implements View.OnClickListener {
    private final UserFriendActivity activity;

    private UserFriendViewClickListener(UserFriendActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserFriendActivity activity) {
        return new UserFriendViewClickListener(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserFriendActivity.access$6100(this.activity, view);
    }
}
