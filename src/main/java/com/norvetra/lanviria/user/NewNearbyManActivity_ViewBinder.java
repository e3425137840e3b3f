/*
 * Lets ButterKnife bind NewNearbyManActivity: each bind call builds a fresh
 * NewNearbyManActivityUnbinder through createUnbinder, passing target, finder and source in that
 * order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNearbyManActivity_ViewBinder implements ViewBinder<NewNearbyManActivity> {
  @Override
  public Unbinder bind(Finder finder, NewNearbyManActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewNearbyManActivity target, Object source) {
    return new NewNearbyManActivityUnbinder<>(target, finder, source);
  }
}
