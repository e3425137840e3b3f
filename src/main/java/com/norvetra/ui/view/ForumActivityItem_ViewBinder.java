/*
 * Butter Knife binder for ForumActivityItem: bind delegates to createUnbinder, which returns a new
 * ForumActivityItemUnbinder built from the target, finder and source.
 */
package com.norvetra.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumActivityItem_ViewBinder implements ViewBinder<ForumActivityItem> {
  @Override
  public Unbinder bind(Finder finder, ForumActivityItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ForumActivityItem target, Object source) {
    return new ForumActivityItemUnbinder<>(target, finder, source);
  }
}
