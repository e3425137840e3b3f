/*
 * Casts the target to MallFragment, throwing ClassCastException for a target of any other type,
 * and returns a MallFragmentUnbinder built from that target, finder and source.
 */
package com.norvetra.lanviria.mall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (MallFragment) target, source);
  }

  public Unbinder newUnbinder(Finder finder, MallFragment target, Object source) {
    return new MallFragmentUnbinder<>(target, finder, source);
  }
}
