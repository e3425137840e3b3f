/*
 * Butter Knife binder for ForumFindItem: bind delegates to createUnbinder, which returns a new
 * ForumFindItemUnbinder built from the target, finder and source.
 */
package com.norvetra.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumFindItem_ViewBinder implements ViewBinder<ForumFindItem> {
  @Override
  public Unbinder bind(Finder finder, ForumFindItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ForumFindItem target, Object source) {
    return new ForumFindItemUnbinder<>(target, finder, source);
  }
}
