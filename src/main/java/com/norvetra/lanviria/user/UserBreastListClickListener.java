package com.norvetra.lanviria.user;

import android.view.View;

/**
 * Carries the activity into the static onBreastClick together with the clicked view.
 */
final class UserBreastListClickListener
		implements View.OnClickListener {
	private final UserBreastListActivity activity;
	private UserBreastListClickListener(UserBreastListActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(UserBreastListActivity activity) {
		return new UserBreastListClickListener(activity);
	}

	@Override
	public void onClick(View v) {
		UserBreastListActivity.onBreastClick(this.activity, v);
	}
}
