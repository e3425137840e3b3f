/*
 * Implements Butter Knife's ViewBinder for ThreadSubListActivity, returning a
 * ThreadSubListActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreadSubListActivity_ViewBinder implements ViewBinder<ThreadSubListActivity> {
  @Override
  public Unbinder bind(Finder finder, ThreadSubListActivity target, Object source) {
    return new ThreadSubListActivity_ViewBinding<>(target, finder, source);
  }
}
