/*
 * Holds no state; a ButterKnife bind call on NewReturnListActivity goes through createUnbinder,
 * which reorders the arguments to target, finder, source for a new NewReturnListActivityUnbinder
 * it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewReturnListActivity_ViewBinder implements ViewBinder<NewReturnListActivity> {
  @Override
  public Unbinder bind(Finder finder, NewReturnListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewReturnListActivity target, Object source) {
    return new NewReturnListActivityUnbinder<>(target, finder, source);
  }
}
