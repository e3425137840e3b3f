/*
 * ButterKnife view binder for AddMallFishActivity; bind passes the target, finder and source to a
 * new SearchThreadUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMallFishActivity_ViewBinder implements ViewBinder<AddMallFishActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMallFishActivity target, Object source) {
    return new SearchThreadUnbinder<>(target, finder, source);
  }
}
