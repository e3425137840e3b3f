/*
 * Implements Butter Knife's ViewBinder for ThreadListActivity, returning a
 * ThreadListActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreadListActivity_ViewBinder implements ViewBinder<ThreadListActivity> {
  @Override
  public Unbinder bind(Finder finder, ThreadListActivity target, Object source) {
    return new ThreadListActivity_ViewBinding<>(target, finder, source);
  }
}
