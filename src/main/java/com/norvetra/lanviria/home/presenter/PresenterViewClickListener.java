/*
 * Click listener that passes every click and its view to onViewClick on the PublishBreastPresenter
 * captured at creation. It is separate from the listener that routes clicks to that presenter's
 * onClick.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class PresenterViewClickListener implements View.OnClickListener {
  private final PublishBreastPresenter presenter;
  private PresenterViewClickListener(PublishBreastPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(PublishBreastPresenter presenter) {
    return new PresenterViewClickListener(presenter);
  }
    @Override public void onClick(View view) {
    this.presenter.onViewClick(view);
  }
}
