/*
 * Binding entry for CustomShareActivity: bind forwards to bindActivity, which passes the target,
 * finder and source to a new CustomShareActivityUnbinder and returns it as the Unbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomShareActivity_ViewBinder implements ViewBinder<CustomShareActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomShareActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CustomShareActivity target, Object source) {
    return new CustomShareActivityUnbinder<>(target, finder, source);
  }
}
