/*
 * Implements Butter Knife's ViewBinder for ThreadSubListFragment, returning a
 * ThreadSubListFragment_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreadSubListFragment_ViewBinder implements ViewBinder<ThreadSubListFragment> {
  @Override
  public Unbinder bind(Finder finder, ThreadSubListFragment target, Object source) {
    return new ThreadSubListFragment_ViewBinding<>(target, finder, source);
  }
}
