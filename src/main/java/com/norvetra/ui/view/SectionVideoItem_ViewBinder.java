/*
 * Butter Knife binder for SectionVideoItem: bind delegates to createUnbinder, which returns a new
 * SectionVideoItemUnbinder built from the target, finder and source.
 */
package com.norvetra.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SectionVideoItem_ViewBinder implements ViewBinder<SectionVideoItem> {
  @Override
  public Unbinder bind(Finder finder, SectionVideoItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SectionVideoItem target, Object source) {
    return new SectionVideoItemUnbinder<>(target, finder, source);
  }
}
