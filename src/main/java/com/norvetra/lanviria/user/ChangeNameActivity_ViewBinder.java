/*
 * Binding entry for ChangeNameActivity used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a ChangeNameActivityUnbinder with the target first
 * and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeNameActivity_ViewBinder implements ViewBinder<ChangeNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeNameActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ChangeNameActivity target, Object source) {
    return new ChangeNameActivityUnbinder<>(target, finder, source);
  }
}
