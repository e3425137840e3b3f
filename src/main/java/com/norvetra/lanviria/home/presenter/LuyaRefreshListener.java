/*
 * Swipe-to-refresh callback that calls LuyaPresenter's static refreshData for the captured
 * presenter each time a refresh is triggered. Instances are built only through create.
 */
package com.norvetra.lanviria.home.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

final class LuyaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final LuyaPresenter presenter;
  private LuyaRefreshListener(LuyaPresenter presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(LuyaPresenter presenter) {
    return new LuyaRefreshListener(presenter);
  }
    @Override public void onRefresh() {
    LuyaPresenter.refreshData(this.presenter);
  }
}
