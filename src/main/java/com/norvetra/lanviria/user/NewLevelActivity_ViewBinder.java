/*
 * Binding entry for NewLevelActivity used by ButterKnife: bind forwards finder, target and source
 * to createUnbinder, which constructs a NewLevelActivityUnbinder with the target first and returns
 * it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewLevelActivity_ViewBinder implements ViewBinder<NewLevelActivity> {
  @Override
  public Unbinder bind(Finder finder, NewLevelActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewLevelActivity target, Object source) {
    return new NewLevelActivityUnbinder<>(target, finder, source);
  }
}
