/*
 * ButterKnife view binder for ShangListActivity; bind passes the target, finder and source to a
 * new ShangListActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShangListActivity_ViewBinder implements ViewBinder<ShangListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShangListActivity target, Object source) {
    return new ShangListActivityUnbinder<>(target, finder, source);
  }
}
