/*
 * Connects the swipe-to-refresh gesture to the short video list: each time the SwipeRefreshLayout
 * reports a refresh, the fragment is asked to refresh its data.
 */
package com.norvetra.lanviria.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShortVideoListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ShortVideoListFragment fragment;

  private ShortVideoListRefreshListener(ShortVideoListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ShortVideoListFragment fragment) {
    return new ShortVideoListRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refreshData();
  }
}
