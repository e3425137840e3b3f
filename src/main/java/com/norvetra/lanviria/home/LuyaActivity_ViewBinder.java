/*
 * ButterKnife view binder for LuyaActivity; bind passes the target, finder and source to a new
 * LuyaActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuyaActivity_ViewBinder implements ViewBinder<LuyaActivity> {
  @Override
  public Unbinder bind(Finder finder, LuyaActivity target, Object source) {
    return new LuyaActivityUnbinder<>(target, finder, source);
  }
}
