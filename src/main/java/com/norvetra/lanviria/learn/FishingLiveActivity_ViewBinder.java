/*
 * Casts the target to FishingLiveActivity, throwing ClassCastException for a target of any other
 * type, and returns a FishingLiveActivityUnbinder built from that target, the finder and the
 * source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FishingLiveActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (FishingLiveActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, FishingLiveActivity target, Object source) {
    return new FishingLiveActivityUnbinder<>(target, finder, source);
  }
}
