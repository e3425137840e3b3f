/*
 * Forwards every click, with the clicked view, to UserFriendActivity.access$6200 for the activity
 * captured when create was called.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class UserFriendActionClickListener implements View.OnClickListener {
    private final UserFriendActivity activity;

    private UserFriendActionClickListener(UserFriendActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserFriendActivity activity) {
        return new UserFriendActionClickListener(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserFriendActivity.access$6200(this.activity, view);
    }
}
