/*
 * Binding entry for DefaultLoginActivity used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a DefaultLoginActivityUnbinder with the target first
 * and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultLoginActivity_ViewBinder implements ViewBinder<DefaultLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, DefaultLoginActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DefaultLoginActivity target, Object source) {
    return new DefaultLoginActivityUnbinder<>(target, finder, source);
  }
}
