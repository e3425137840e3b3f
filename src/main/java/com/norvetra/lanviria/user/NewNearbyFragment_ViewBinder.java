/*
 * Holds no state; a ButterKnife bind call on NewNearbyFragment goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new NewNearbyFragmentUnbinder it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNearbyFragment_ViewBinder implements ViewBinder<NewNearbyFragment> {
  @Override
  public Unbinder bind(Finder finder, NewNearbyFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewNearbyFragment target, Object source) {
    return new NewNearbyFragmentUnbinder<>(target, finder, source);
  }
}
