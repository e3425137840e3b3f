package com.norvetra.lanviria.user;

import android.view.View;

/**
 * Retry click for UserBreastListActivity's status view: shows loading and loads page 1 again,
 * dropping a pending request first, as the activity's own retry does.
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
		activity.mMultipleStatusView.showLoading();
		activity.page = 1;
		activity.presenter.disposables.clear();
		activity.presenter.loadBreastList(activity.page);
	}
}
