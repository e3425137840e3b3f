/*
 * Binding entry for NewMyMessageActivity used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a NewMyMessageActivityUnbinder with the target first
 * and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyMessageActivity_ViewBinder implements ViewBinder<NewMyMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyMessageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewMyMessageActivity target, Object source) {
    return new NewMyMessageActivityUnbinder<>(target, finder, source);
  }
}
