/*
 * Forwards each check-state change of a CompoundButton to EditUserInfoActivity's
 * lambda$initCheckbox$4$EditUserInfoActivity method, passing the button and its new checked value
 * unchanged; instances are made only through create.
 */
package com.norvetra.lanviria.user;

import android.widget.CompoundButton;

final class EditUserInfoCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final EditUserInfoActivity activity;

    private EditUserInfoCheckListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(EditUserInfoActivity activity) {
        return new EditUserInfoCheckListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.activity.lambda$initCheckbox$4$EditUserInfoActivity(button, checked);
    }
}
