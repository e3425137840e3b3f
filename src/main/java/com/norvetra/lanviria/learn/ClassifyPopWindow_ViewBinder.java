/*
 * Binds the views of a ClassifyPopWindow: bind casts the target and returns an unbinder built from
 * that target, the finder and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassifyPopWindow_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (ClassifyPopWindow) target, source);
  }

  public Unbinder createUnbinder(Finder finder, ClassifyPopWindow target, Object source) {
    return new ClassifyPopWindowUnbinder<>(target, finder, source);
  }
}
