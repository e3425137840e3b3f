/*
 * Lets ButterKnife bind ConsumPointsActivity: each bind call builds a fresh
 * ConsumPointsActivityUnbinder through createUnbinder, passing target, finder and source in that
 * order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsumPointsActivity_ViewBinder implements ViewBinder<ConsumPointsActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsumPointsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ConsumPointsActivity target, Object source) {
    return new ConsumPointsActivityUnbinder<>(target, finder, source);
  }
}
