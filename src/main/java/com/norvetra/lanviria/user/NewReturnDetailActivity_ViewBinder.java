/*
 * Binding entry for NewReturnDetailActivity used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a NewReturnDetailActivityUnbinder with the target
 * first and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewReturnDetailActivity_ViewBinder implements ViewBinder<NewReturnDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewReturnDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewReturnDetailActivity target, Object source) {
    return new NewReturnDetailActivityUnbinder<>(target, finder, source);
  }
}
