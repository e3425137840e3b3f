/*
 * Holds no state; a ButterKnife bind call on MyFriendActivity goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new MyFriendActivityUnbinder it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendActivity_ViewBinder implements ViewBinder<MyFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFriendActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyFriendActivity target, Object source) {
    return new MyFriendActivityUnbinder<>(target, finder, source);
  }
}
