/*
 * Casts the target to MallPictureActivity, throwing ClassCastException for a target of any other
 * type, and returns a MallPictureActivityUnbinder built from that target, the finder and the
 * source.
 */
package com.norvetra.lanviria.mall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallPictureActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (MallPictureActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, MallPictureActivity target, Object source) {
    return new MallPictureActivityUnbinder<>(target, finder, source);
  }
}
