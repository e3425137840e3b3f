/*
 * Casts the target to LearnSearchActivity, throwing ClassCastException for a target of any other
 * type, and returns a LearnSearchActivityUnbinder built from that target, the finder and the
 * source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnSearchActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (LearnSearchActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, LearnSearchActivity target, Object source) {
    return new LearnSearchActivityUnbinder<>(target, finder, source);
  }
}
