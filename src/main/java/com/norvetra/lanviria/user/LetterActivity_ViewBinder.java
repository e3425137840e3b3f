/*
 * Lets ButterKnife bind LetterActivity: each bind call builds a fresh LetterActivityUnbinder
 * through createUnbinder, passing target, finder and source in that order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LetterActivity_ViewBinder implements ViewBinder<LetterActivity> {
  @Override
  public Unbinder bind(Finder finder, LetterActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LetterActivity target, Object source) {
    return new LetterActivityUnbinder<>(target, finder, source);
  }
}
