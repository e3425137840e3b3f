/*
 * Casts the target to IntroActivity, throwing ClassCastException for a target of any other type,
 * and returns an IntroActivityUnbinder built from that target, finder and source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (IntroActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, IntroActivity target, Object source) {
    return new IntroActivityUnbinder<>(target, finder, source);
  }
}
