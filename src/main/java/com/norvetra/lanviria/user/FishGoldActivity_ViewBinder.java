/*
 * Lets ButterKnife bind FishGoldActivity: each bind call builds a fresh FishGoldActivityUnbinder
 * through createUnbinder, passing target, finder and source in that order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FishGoldActivity_ViewBinder implements ViewBinder<FishGoldActivity> {
  @Override
  public Unbinder bind(Finder finder, FishGoldActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FishGoldActivity target, Object source) {
    return new FishGoldActivityUnbinder<>(target, finder, source);
  }
}
