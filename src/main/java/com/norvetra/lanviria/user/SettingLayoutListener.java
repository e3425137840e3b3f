/*
 * Relays each item-checked event from a VDHLayout to SettingActivity.onTextSizeChecked, with the
 * checked model value and the activity captured at creation.
 */
package com.norvetra.lanviria.user;

import com.norvetra.widget.VDHLayout;

final class SettingLayoutListener
		implements VDHLayout.OnCheckedItemListener {
	private final SettingActivity settingActivity;

	private SettingLayoutListener(SettingActivity activity) {
		this.settingActivity = activity;
	}

	public static VDHLayout.OnCheckedItemListener create(SettingActivity activity) {
		return new SettingLayoutListener(activity);
	}

	@Override
	public void onItemChecked(int model) {
		SettingActivity.onTextSizeChecked(this.settingActivity, model);
	}
}
