/*
 * Binds the views of an IntroFragment: bind casts the target and returns an unbinder built from
 * that target, the finder and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (IntroFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, IntroFragment target, Object source) {
    return new IntroFragmentUnbinder<>(target, finder, source);
  }
}
