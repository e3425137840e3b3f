/*
 * Butter Knife binder for HorizontalSectionVideoItem: bind delegates to createUnbinder, which
 * returns a new HorizontalSectionVideoItemUnbinder built from the target, finder and source
 * object.
 */
package com.norvetra.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HorizontalSectionVideoItem_ViewBinder implements ViewBinder<HorizontalSectionVideoItem> {
  @Override
  public Unbinder bind(Finder finder, HorizontalSectionVideoItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HorizontalSectionVideoItem target, Object source) {
    return new HorizontalSectionVideoItemUnbinder<>(target, finder, source);
  }
}
