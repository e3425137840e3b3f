/*
 * ButterKnife view binder for HomeFragment; bind passes the target, finder and source to a new
 * HomeFragmentUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentUnbinder<>(target, finder, source);
  }
}
