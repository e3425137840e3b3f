/*
 * Click listener that captures a LuyaPresenter and a list at creation. On each click it passes
 * both, plus the clicked view, to the static openFourthCategory. The list reference is stored as
 * given, so later changes to that list are seen on click.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import java.util.List;

final class LuyaThirdListClickListener implements View.OnClickListener {
  private final LuyaPresenter presenter;
  private final List items;
  private LuyaThirdListClickListener(LuyaPresenter presenter, List items) {
    this.presenter = presenter;
    this.items = items;
  }

  public static View.OnClickListener create(LuyaPresenter presenter, List items) {
    return new LuyaThirdListClickListener(presenter, items);
  }
    @Override public void onClick(View view) {
    LuyaPresenter.openFourthCategory(presenter,
      items,
      view);
  }
}
