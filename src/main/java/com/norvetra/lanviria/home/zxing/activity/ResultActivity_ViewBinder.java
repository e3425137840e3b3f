/*
 * Casts the target to ResultActivity, throwing ClassCastException for a target of any other type,
 * and returns a ResultActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.home.zxing.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (ResultActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, ResultActivity target, Object source) {
    return new ResultActivityUnbinder<>(target, finder, source);
  }
}
