/*
 * Casts the target to MyTDCActivity, throwing ClassCastException for a target of any other type,
 * and returns a MyTDCActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.home.zxing.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTDCActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (MyTDCActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, MyTDCActivity target, Object source) {
    return new MyTDCActivityUnbinder<>(target, finder, source);
  }
}
