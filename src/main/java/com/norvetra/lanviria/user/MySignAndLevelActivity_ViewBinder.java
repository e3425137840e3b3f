/*
 * Lets ButterKnife bind MySignAndLevelActivity: each bind call builds a fresh
 * MySignAndLevelActivityUnbinder through createUnbinder, passing target, finder and source in that
 * order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySignAndLevelActivity_ViewBinder implements ViewBinder<MySignAndLevelActivity> {
  @Override
  public Unbinder bind(Finder finder, MySignAndLevelActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MySignAndLevelActivity target, Object source) {
    return new MySignAndLevelActivityUnbinder<>(target, finder, source);
  }
}
