/*
 * Implements Butter Knife's ViewBinder for ThreadFriendActivity, returning a
 * ThreadFriendActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreadFriendActivity_ViewBinder implements ViewBinder<ThreadFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, ThreadFriendActivity target, Object source) {
    return new ThreadFriendActivity_ViewBinding<>(target, finder, source);
  }
}
