/*
 * Holds no state; a ButterKnife bind call on NewLoginActivity goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new NewLoginActivityUnbinder it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewLoginActivity_ViewBinder implements ViewBinder<NewLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, NewLoginActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewLoginActivity target, Object source) {
    return new NewLoginActivityUnbinder<>(target, finder, source);
  }
}
