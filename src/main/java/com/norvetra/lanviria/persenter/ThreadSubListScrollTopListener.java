/*
 * Jumps the list to its first item and reloads from page 1 the same way pull-to-refresh does,
 * showing the refresh spinner until the page 1 response arrives.
 */
package com.norvetra.lanviria.persenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ThreadSubListScrollTopListener implements View.OnClickListener {
  private final ThreadSubListPresenter presenter;
  private final RecyclerView recyclerView;

  private ThreadSubListScrollTopListener(ThreadSubListPresenter presenter,
      RecyclerView recyclerView) {
    this.presenter = presenter;
    this.recyclerView = recyclerView;
  }

  public static View.OnClickListener create(ThreadSubListPresenter presenter,
      RecyclerView recyclerView) {
    return new ThreadSubListScrollTopListener(presenter, recyclerView);
  }

  @Override
  public void onClick(View v) {
    recyclerView.scrollToPosition(0);
    // Resetting page before onRefresh makes the request omit the page parameter and makes the
    // response replace both lists.
    presenter.page = 1;
    presenter.hasMore = true;
    presenter.onRefresh();
    presenter.forumView.getRefreshLayout().setRefreshing(true);
  }
}
