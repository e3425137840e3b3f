/*
 * Binding entry for PraiseActivity used by ButterKnife: bind forwards finder, target and source to
 * createUnbinder, which constructs a PraiseActivityUnbinder with the target first and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PraiseActivity_ViewBinder implements ViewBinder<PraiseActivity> {
  @Override
  public Unbinder bind(Finder finder, PraiseActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PraiseActivity target, Object source) {
    return new PraiseActivityUnbinder<>(target, finder, source);
  }
}
