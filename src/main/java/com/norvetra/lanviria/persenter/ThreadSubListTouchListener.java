/*
 * Blocks touches on the list while the refresh layout is refreshing: returning true consumes the
 * event, so the list cannot scroll or be tapped until the refresh ends.
 */
package com.norvetra.lanviria.persenter;

import android.view.MotionEvent;
import android.view.View;

final class ThreadSubListTouchListener implements View.OnTouchListener {
  private final ThreadSubListPresenter presenter;

  private ThreadSubListTouchListener(ThreadSubListPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnTouchListener create(ThreadSubListPresenter presenter) {
    return new ThreadSubListTouchListener(presenter);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return presenter.forumView.getRefreshLayout().isRefreshing();
  }
}
