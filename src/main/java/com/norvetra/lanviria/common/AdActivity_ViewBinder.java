/*
 * ButterKnife view binder for AdActivity; bind passes the target, finder and source to a new
 * NewShopSearchFragmentUnbinder and returns it.
 */
package com.norvetra.lanviria.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdActivity_ViewBinder implements ViewBinder<AdActivity> {
  @Override
  public Unbinder bind(Finder finder, AdActivity target, Object source) {
    return new NewShopSearchFragmentUnbinder<>(target, finder, source);
  }
}
