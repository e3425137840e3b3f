/*
 * Sends each click and its view to UserFriendActivity.access$4800, bound to the activity given to
 * create.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class UserFriendClickListener implements View.OnClickListener {
    private final UserFriendActivity activity;

    private UserFriendClickListener(UserFriendActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserFriendActivity activity) {
        return new UserFriendClickListener(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserFriendActivity.access$4800(this.activity, view);
    }
}
