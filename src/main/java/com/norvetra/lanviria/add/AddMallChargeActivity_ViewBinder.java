/*
 * ButterKnife view binder for AddMallChargeActivity; bind passes the target, finder and source to
 * a new CityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMallChargeActivity_ViewBinder implements ViewBinder<AddMallChargeActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMallChargeActivity target, Object source) {
    return new CityUnbinder<>(target, finder, source);
  }
}
