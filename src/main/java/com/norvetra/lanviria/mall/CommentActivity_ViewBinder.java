/*
 * Casts the target to CommentActivity, throwing ClassCastException for a target of any other type,
 * and returns a CommentActivityUnbinder built from that target, the finder and the source.
 */
package com.norvetra.lanviria.mall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (CommentActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, CommentActivity target, Object source) {
    return new CommentActivityUnbinder<>(target, finder, source);
  }
}
