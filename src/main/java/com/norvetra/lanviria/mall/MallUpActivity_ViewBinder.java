/*
 * Casts the target to MallUpActivity, throwing ClassCastException for a target of any other type,
 * and returns a MallUpActivityUnbinder built from that target, finder and source.
 */
package com.norvetra.lanviria.mall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallUpActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (MallUpActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, MallUpActivity target, Object source) {
    return new MallUpActivityUnbinder<>(target, finder, source);
  }
}
