package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh for LimitSpecialActivity: goes back to page 1, drops a pending request and loads
 * again, as the activity's own refresh does; the activity reference lives as long as this listener
 * does.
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
    activity.page = 1;
    activity.hasMore = true;
    activity.disposables.clear();
    activity.loadData();
  }
}
