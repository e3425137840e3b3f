/*
 * Casts the target to PictureActivity, throwing ClassCastException for a target of any other type,
 * and returns a PictureActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (PictureActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, PictureActivity target, Object source) {
    return new PictureActivityUnbinder<>(target, finder, source);
  }
}
