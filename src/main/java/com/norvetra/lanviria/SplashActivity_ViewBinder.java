/*
 * Connects ButterKnife's ViewBinder interface to SplashActivity. bind casts the target and
 * delegates to bindActivity, which returns a SplashActivity_ViewBinding as the Unbinder for that
 * activity.
 */
package com.norvetra.lanviria;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SplashActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SplashActivity target, Object source) {
    return new SplashActivity_ViewBinding<SplashActivity>(target, finder, source);
  }
}
