/*
 * ButterKnife view binder for HomeListFragment; bind passes the target, finder and source to a new
 * HomeListFragmentUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeListFragment_ViewBinder implements ViewBinder<HomeListFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeListFragment target, Object source) {
    return new HomeListFragmentUnbinder<>(target, finder, source);
  }
}
