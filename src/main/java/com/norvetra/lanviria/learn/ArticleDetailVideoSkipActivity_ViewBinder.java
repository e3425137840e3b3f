/*
 * Casts the target to ArticleDetailVideoSkipActivity, throwing ClassCastException for a target of
 * any other type, and returns an ArticleDetailVideoSkipActivityUnbinder built from that target,
 * the finder and the source object.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailVideoSkipActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (ArticleDetailVideoSkipActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, ArticleDetailVideoSkipActivity target,
      Object source) {
    return new ArticleDetailVideoSkipActivityUnbinder<>(target, finder, source);
  }
}
