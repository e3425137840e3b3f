/*
 * Holds no state; a ButterKnife bind call on DynamicShareTabActivity goes through createUnbinder,
 * which reorders the arguments to target, finder, source for a new DynamicShareTabActivityUnbinder
 * it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicShareTabActivity_ViewBinder implements ViewBinder<DynamicShareTabActivity> {
  @Override
  public Unbinder bind(Finder finder, DynamicShareTabActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DynamicShareTabActivity target, Object source) {
    return new DynamicShareTabActivityUnbinder<>(target, finder, source);
  }
}
