/*
 * Binding entry for BuyerReturnActivity: bind forwards to bindActivity, which passes the target,
 * finder and source to a new BuyerReturnActivityUnbinder and returns it as the Unbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyerReturnActivity_ViewBinder implements ViewBinder<BuyerReturnActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyerReturnActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, BuyerReturnActivity target, Object source) {
    return new BuyerReturnActivityUnbinder<>(target, finder, source);
  }
}
