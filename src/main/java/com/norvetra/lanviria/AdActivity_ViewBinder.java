/*
 * Returns a new AdActivityUnbinder built from the target, finder and source as ButterKnife's
 * binder for AdActivity.
 */
package com.norvetra.lanviria;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdActivity_ViewBinder implements ViewBinder<AdActivity> {
  @Override
  public Unbinder bind(Finder finder, AdActivity target, Object source) {
    return new AdActivityUnbinder<>(target, finder, source);
  }
}
