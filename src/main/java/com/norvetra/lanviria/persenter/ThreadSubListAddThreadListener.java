/*
 * Opens the thread-adding screen when the view is clicked, by calling presenter.startAddThread;
 * create is the only way to build one, since the constructor is private.
 */
package com.norvetra.lanviria.persenter;

import android.view.View;

final class ThreadSubListAddThreadListener implements View.OnClickListener {
  private final ThreadSubListPresenter presenter;

  private ThreadSubListAddThreadListener(ThreadSubListPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(ThreadSubListPresenter presenter) {
    return new ThreadSubListAddThreadListener(presenter);
  }

  @Override
  public void onClick(View v) {
    presenter.startAddThread();
  }
}
