/*
 * Lets ButterKnife bind OpinionListActivity: each bind call builds a fresh
 * OpinionListActivityUnbinder through createUnbinder, passing target, finder and source in that
 * order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpinionListActivity_ViewBinder implements ViewBinder<OpinionListActivity> {
  @Override
  public Unbinder bind(Finder finder, OpinionListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OpinionListActivity target, Object source) {
    return new OpinionListActivityUnbinder<>(target, finder, source);
  }
}
