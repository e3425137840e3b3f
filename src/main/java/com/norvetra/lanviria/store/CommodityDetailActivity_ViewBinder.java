/*
 * Butter Knife view binder for CommodityDetailActivity. bind passes the target, finder and source
 * to a new CommodityDetailActivityUnbinder and returns that object as the Unbinder.
 */
package com.norvetra.lanviria.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommodityDetailActivity_ViewBinder implements ViewBinder<CommodityDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommodityDetailActivity target, Object source) {
    return new CommodityDetailActivityUnbinder<>(target, finder, source);
  }
}
