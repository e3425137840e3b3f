package com.norvetra.lanviria.persenter;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class ThreadSubListLoadMoreListener implements LoadMoreWrapper.OnLoadMoreListener {
  private final ThreadSubListPresenter presenter;

  private ThreadSubListLoadMoreListener(ThreadSubListPresenter presenter) {
    this.presenter = presenter;
  }

  public static LoadMoreWrapper.OnLoadMoreListener create(ThreadSubListPresenter presenter) {
    return new ThreadSubListLoadMoreListener(presenter);
  }

  @Override
  public void onLoadMoreRequested() {
    // page was already advanced by the previous response, so onRefresh requests the next page.
    // Once hasMore is false, nothing is sent, nor while a page request is pending.
    if (presenter.hasMore && !presenter.loading) {
      presenter.forumView.showContent();
      presenter.onRefresh();
    }
  }
}
