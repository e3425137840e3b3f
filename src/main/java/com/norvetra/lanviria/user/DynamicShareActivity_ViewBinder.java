/*
 * Lets ButterKnife bind DynamicShareActivity: each bind call builds a fresh
 * DynamicShareActivityUnbinder through createUnbinder, passing target, finder and source in that
 * order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicShareActivity_ViewBinder implements ViewBinder<DynamicShareActivity> {
  @Override
  public Unbinder bind(Finder finder, DynamicShareActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DynamicShareActivity target, Object source) {
    return new DynamicShareActivityUnbinder<>(target, finder, source);
  }
}
