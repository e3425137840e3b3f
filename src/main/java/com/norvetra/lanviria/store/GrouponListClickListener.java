package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Forwards header clicks to GrouponListActivity.onHeaderClick, using the activity captured at
 * creation.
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
    GrouponListActivity.onHeaderClick(activity, view);
  }
}
