/*
 * Click listener that passes each click and its view to LuyaPresenter's static openAddThread,
 * using the presenter captured at creation. Instances come only from create.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class LuyaItemClickListener implements View.OnClickListener {
  private final LuyaPresenter presenter;
  private LuyaItemClickListener(LuyaPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(LuyaPresenter presenter) {
    return new LuyaItemClickListener(presenter);
  }
    @Override public void onClick(View view) {
    LuyaPresenter.openAddThread(this.presenter, view);
  }
}
