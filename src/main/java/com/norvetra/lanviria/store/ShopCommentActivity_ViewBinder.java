/*
 * Butter Knife view binder for ShopCommentActivity. bind returns a new ShopCommentActivityUnbinder
 * built from the target, finder and source.
 */
package com.norvetra.lanviria.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCommentActivity_ViewBinder implements ViewBinder<ShopCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCommentActivity target, Object source) {
    return new ShopCommentActivityUnbinder<>(target, finder, source);
  }
}
