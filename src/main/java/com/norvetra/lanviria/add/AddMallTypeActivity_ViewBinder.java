/*
 * ButterKnife view binder for AddMallTypeActivity; bind passes the target, finder and source to a
 * new AddMallTypeActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMallTypeActivity_ViewBinder implements ViewBinder<AddMallTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMallTypeActivity target, Object source) {
    return new AddMallTypeActivityUnbinder<>(target, finder, source);
  }
}
