package com.norvetra.lanviria.user;

import com.norvetra.ui.customview.SlipButton;

/**
 * Forwards each SlipButton check change, with its new checked state, to
 * UserGatheringActivity.onSwitchChanged for the captured activity.
 */
final class UserGatheringSwitchListener implements SlipButton.CheckListener {
    private final UserGatheringActivity activity;

    private UserGatheringSwitchListener(UserGatheringActivity activity) {
        this.activity = activity;
    }

    public static SlipButton.CheckListener create(UserGatheringActivity activity) {
        return new UserGatheringSwitchListener(activity);
    }

    @Override // com.norvetra.ui.customview.SlipButton.CheckListener
    public void onCheckedChanged(boolean z) {
        UserGatheringActivity.onSwitchChanged(this.activity, z);
    }
}
