/*
 * Click listener that hands each click and its view to LuyaPresenter's static scrollToTop for the
 * presenter captured at creation. Instances are obtained only through create.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class LuyaTabClickListener implements View.OnClickListener {
  private final LuyaPresenter presenter;
  private LuyaTabClickListener(LuyaPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(LuyaPresenter presenter) {
    return new LuyaTabClickListener(presenter);
  }
    @Override public void onClick(View view) {
    LuyaPresenter.scrollToTop(this.presenter, view);
  }
}
