package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Retry click for GrouponListActivity's status view: shows loading and loads the activity goods
 * again, as the activity's own retry does, using the activity captured at creation.
 */
final class GrouponListClickListener implements View.OnClickListener {
  private final GrouponListActivity activity;

  private GrouponListClickListener(GrouponListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GrouponListActivity activity) {
    return new GrouponListClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.mMultipleStatusView.showLoading();
    activity.presenter.loadActivityInfo();
  }
}
