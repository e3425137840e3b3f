/*
 * Holds no state; a ButterKnife bind call on DraftsActivity goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new DraftsActivityUnbinder it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DraftsActivity_ViewBinder implements ViewBinder<DraftsActivity> {
  @Override
  public Unbinder bind(Finder finder, DraftsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DraftsActivity target, Object source) {
    return new DraftsActivityUnbinder<>(target, finder, source);
  }
}
