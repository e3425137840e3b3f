/*
 * ButterKnife view binder for DragPhotoActivity; bind passes the target, finder and source to a
 * new NewShopSearchFragmentUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DragPhotoActivity_ViewBinder implements ViewBinder<DragPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, DragPhotoActivity target, Object source) {
    return new NewShopSearchFragmentUnbinder<>(target, finder, source);
  }
}
