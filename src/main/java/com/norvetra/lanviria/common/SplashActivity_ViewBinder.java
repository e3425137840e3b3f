/*
 * ButterKnife view binder for SplashActivity; bind passes the target, finder and source to a new
 * SplashActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivityUnbinder<>(target, finder, source);
  }
}
