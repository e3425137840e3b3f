/*
 * Binding entry for MyThreadFragment used by ButterKnife: bind forwards finder, target and source
 * to createUnbinder, which constructs a MyThreadFragmentUnbinder with the target first and returns
 * it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyThreadFragment_ViewBinder implements ViewBinder<MyThreadFragment> {
  @Override
  public Unbinder bind(Finder finder, MyThreadFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyThreadFragment target, Object source) {
    return new MyThreadFragmentUnbinder<>(target, finder, source);
  }
}
