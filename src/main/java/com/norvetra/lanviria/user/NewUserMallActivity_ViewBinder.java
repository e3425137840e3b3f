/*
 * Holds no state; a ButterKnife bind call on NewUserMallActivity goes through createUnbinder,
 * which reorders the arguments to target, finder, source for a new NewUserMallActivityUnbinder it
 * returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewUserMallActivity_ViewBinder implements ViewBinder<NewUserMallActivity> {
  @Override
  public Unbinder bind(Finder finder, NewUserMallActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewUserMallActivity target, Object source) {
    return new NewUserMallActivityUnbinder<>(target, finder, source);
  }
}
