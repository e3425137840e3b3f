/*
 * Casts the target to LearnSubFragment, throwing ClassCastException for a target of any other
 * type, and returns a LearnSubFragmentUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnSubFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (LearnSubFragment) target, source);
  }

  public Unbinder newUnbinder(Finder finder, LearnSubFragment target, Object source) {
    return new LearnSubFragmentUnbinder<>(target, finder, source);
  }
}
