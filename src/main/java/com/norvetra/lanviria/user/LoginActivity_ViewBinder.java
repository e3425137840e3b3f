/*
 * Binding entry for LoginActivity used by ButterKnife: bind forwards finder, target and source to
 * createUnbinder, which constructs a LoginActivityUnbinder with the target first and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LoginActivity target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}
