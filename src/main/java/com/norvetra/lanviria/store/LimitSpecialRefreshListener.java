package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh gestures call LimitSpecialActivity.onRefresh; the activity reference lives as
 * long as this listener does.
 */
final class LimitSpecialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final LimitSpecialActivity activity;

  private LimitSpecialRefreshListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(LimitSpecialActivity activity) {
    return new LimitSpecialRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    LimitSpecialActivity.onRefresh(activity);
  }
}
