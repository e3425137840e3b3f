/*
 * Click listener that captures a LuyaPresenter and a list at creation. On each click it passes
 * both, plus the clicked view, to the static openFirstCategory. The list reference is stored as
 * given, so later changes to that list are seen on click.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import java.util.List;

final class LuyaListClickListener implements View.OnClickListener {
  private final LuyaPresenter presenter;
  private final List items;
  private LuyaListClickListener(LuyaPresenter presenter, List items) {
    this.presenter = presenter;
    this.items = items;
  }

  public static View.OnClickListener create(LuyaPresenter presenter, List items) {
    return new LuyaListClickListener(presenter, items);
  }
    @Override public void onClick(View view) {
    LuyaPresenter.openFirstCategory(presenter,
      items,
      view);
  }
}
