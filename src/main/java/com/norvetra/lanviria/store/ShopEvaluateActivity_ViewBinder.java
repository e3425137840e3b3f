/*
 * Butter Knife binder for ShopEvaluateActivity: bind delegates to bindActivity, which returns an
 * ActivityUnbinder holding the target, finder and source.
 */
package com.norvetra.lanviria.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopEvaluateActivity_ViewBinder implements ViewBinder<ShopEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopEvaluateActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ShopEvaluateActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
