/*
 * Binding entry for DynamicShareFragment used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a DynamicShareFragmentUnbinder with the target first
 * and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicShareFragment_ViewBinder implements ViewBinder<DynamicShareFragment> {
  @Override
  public Unbinder bind(Finder finder, DynamicShareFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DynamicShareFragment target, Object source) {
    return new DynamicShareFragmentUnbinder<>(target, finder, source);
  }
}
