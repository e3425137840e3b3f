/*
 * Casts the target to MallErrorActivity, throwing ClassCastException for a target of any other
 * type, and returns a MallErrorActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.mall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallErrorActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (MallErrorActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, MallErrorActivity target, Object source) {
    return new MallErrorActivityUnbinder<>(target, finder, source);
  }
}
