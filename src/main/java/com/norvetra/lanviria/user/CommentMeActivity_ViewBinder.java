/*
 * Holds no state; a ButterKnife bind call on CommentMeActivity goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new CommentMeActivityUnbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentMeActivity_ViewBinder implements ViewBinder<CommentMeActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentMeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CommentMeActivity target, Object source) {
    return new CommentMeActivityUnbinder<>(target, finder, source);
  }
}
