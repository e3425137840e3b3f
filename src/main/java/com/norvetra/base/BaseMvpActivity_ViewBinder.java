/*
 * ButterKnife view binder for BaseMvpActivity; bind passes the target, finder and source to a new
 * VideoSelectFragmentUnbinder and returns it.
 */
package com.norvetra.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseMvpActivity_ViewBinder implements ViewBinder<BaseMvpActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseMvpActivity target, Object source) {
    return new VideoSelectFragmentUnbinder<>(target, finder, source);
  }
}
