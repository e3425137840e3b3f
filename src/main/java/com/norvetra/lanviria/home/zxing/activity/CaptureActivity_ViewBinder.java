/*
 * Casts the target to CaptureActivity, throwing ClassCastException for a target of any other type,
 * and returns a CaptureActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.home.zxing.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaptureActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (CaptureActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, CaptureActivity target, Object source) {
    return new CaptureActivityUnbinder(target, finder, source);
  }
}
