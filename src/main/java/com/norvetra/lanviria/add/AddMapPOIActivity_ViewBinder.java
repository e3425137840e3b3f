/*
 * ButterKnife view binder for AddMapPOIActivity; bind passes the target, finder and source to a
 * new AddMapPOIActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMapPOIActivity_ViewBinder implements ViewBinder<AddMapPOIActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMapPOIActivity target, Object source) {
    return new AddMapPOIActivityUnbinder<>(target, finder, source);
  }
}
