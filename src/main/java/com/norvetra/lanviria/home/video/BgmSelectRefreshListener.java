/*
 * Passes each SwipeRefreshLayout pull-to-refresh to BGMSelectActivity.access$6700 on the activity
 * given to create. The listener keeps only that activity reference.
 */
package com.norvetra.lanviria.home.video;

import android.support.v4.widget.SwipeRefreshLayout;

final class BgmSelectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BGMSelectActivity activity;

  private BgmSelectRefreshListener(BGMSelectActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BGMSelectActivity activity) {
    return new BgmSelectRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    BGMSelectActivity.access$6700(activity);
  }
}
