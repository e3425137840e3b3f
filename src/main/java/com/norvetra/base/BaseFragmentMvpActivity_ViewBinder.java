/*
 * ButterKnife view binder for BaseFragmentMvpActivity; bind passes the target, finder and source
 * to a new NewShopSearchFragmentUnbinder and returns it.
 */
package com.norvetra.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragmentMvpActivity_ViewBinder implements ViewBinder<BaseFragmentMvpActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseFragmentMvpActivity target, Object source) {
    return new NewShopSearchFragmentUnbinder<>(target, finder, source);
  }
}
