package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Retry click for LimitSpecialActivity's status view: shows loading and loads again, as the
 * activity's own retry does.
 */
final class LimitSpecialClickListener implements View.OnClickListener {
  private final LimitSpecialActivity activity;

  private LimitSpecialClickListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LimitSpecialActivity activity) {
    return new LimitSpecialClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.mMultipleStatusView.showLoading();
    activity.loadData();
  }
}
