/*
 * Binding entry for NewUserCommentActivity used by ButterKnife: bind forwards finder, target and
 * source to createUnbinder, which constructs a NewUserCommentActivityUnbinder with the target
 * first and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewUserCommentActivity_ViewBinder implements ViewBinder<NewUserCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, NewUserCommentActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewUserCommentActivity target, Object source) {
    return new NewUserCommentActivityUnbinder<>(target, finder, source);
  }
}
