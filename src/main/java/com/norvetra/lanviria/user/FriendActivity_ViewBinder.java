/*
 * Binding entry for FriendActivity used by ButterKnife: bind forwards finder, target and source to
 * createUnbinder, which constructs a FriendActivityUnbinder with the target first and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FriendActivity target, Object source) {
    return new FriendActivityUnbinder<>(target, finder, source);
  }
}
