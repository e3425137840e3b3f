/*
 * Passes each CompoundButton check change, meaning the button and its new checked state, to
 * UserInfoFragment.access$6200 together with the fragment captured at creation.
 */
package com.norvetra.lanviria.user;

import android.widget.CompoundButton;

final class UserInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final UserInfoFragment fragment;

    private UserInfoCheckListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(UserInfoFragment fragment) {
        return new UserInfoCheckListener(fragment);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UserInfoFragment.access$6200(this.fragment, compoundButton, z);
    }
}
