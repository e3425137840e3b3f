/*
 * ButterKnife view binder for AddMallActivity; bind passes the target, finder and source to a new
 * NewShopSearchFragmentUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMallActivity_ViewBinder implements ViewBinder<AddMallActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMallActivity target, Object source) {
    return new NewShopSearchFragmentUnbinder<>(target, finder, source);
  }
}
