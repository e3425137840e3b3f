/*
 * Lets ButterKnife bind NewThreadActivity: each bind call builds a fresh NewThreadActivityUnbinder
 * through createUnbinder, passing target, finder and source in that order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewThreadActivity_ViewBinder implements ViewBinder<NewThreadActivity> {
  @Override
  public Unbinder bind(Finder finder, NewThreadActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewThreadActivity target, Object source) {
    return new NewThreadActivityUnbinder<>(target, finder, source);
  }
}
