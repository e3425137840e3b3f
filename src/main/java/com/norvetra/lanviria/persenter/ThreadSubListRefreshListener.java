/*
 * Handles pull-to-refresh by resetting page to 1 and hasMore, then calling the presenter's
 * onRefresh, whose new request id makes any pending next-page response be ignored.
 */
package com.norvetra.lanviria.persenter;

import android.support.v4.widget.SwipeRefreshLayout;

final class ThreadSubListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ThreadSubListPresenter presenter;

  private ThreadSubListRefreshListener(ThreadSubListPresenter presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ThreadSubListPresenter presenter) {
    return new ThreadSubListRefreshListener(presenter);
  }

  @Override
  public void onRefresh() {
    presenter.page = 1;
    presenter.hasMore = true;
    presenter.onRefresh();
    // The spinner is cleared by onForumSelected when the page 1 response arrives.
    presenter.forumView.getRefreshLayout().setRefreshing(true);
  }
}
