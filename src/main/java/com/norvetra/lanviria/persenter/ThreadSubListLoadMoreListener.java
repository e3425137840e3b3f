package com.norvetra.lanviria.persenter;

import com.zhy.a.a.c.c_2;

final class ThreadSubListLoadMoreListener implements c_2.a_2 {
  private final ThreadSubListPresenter presenter;

  private ThreadSubListLoadMoreListener(ThreadSubListPresenter presenter) {
    this.presenter = presenter;
  }

  public static c_2.a_2 create(ThreadSubListPresenter presenter) {
    return new ThreadSubListLoadMoreListener(presenter);
  }

  @Override
  public void a() {
    // page was already advanced by the previous response, so onRefresh requests the next page.
    // Once hasMore is false, nothing is sent.
    if (presenter.hasMore) {
      presenter.forumView.showLoadingMore();
      presenter.onRefresh();
    }
  }
}
