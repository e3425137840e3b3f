/*
 * Click listener that forwards every click, with its view, to onClick on the
 * PublishBreastPresenter captured at creation. Instances are obtained only through create.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class PresenterClickListener implements View.OnClickListener {
  private final PublishBreastPresenter presenter;
  private PresenterClickListener(PublishBreastPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(PublishBreastPresenter presenter) {
    return new PresenterClickListener(presenter);
  }
    @Override public void onClick(View view) {
    this.presenter.onClick(view);
  }
}
