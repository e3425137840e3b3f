/*
 * Casts the target to ArticleDetailHtmlActivity, throwing ClassCastException for a target of any
 * other type, and returns an ArticleDetailHtmlActivityUnbinder built from that target, the finder
 * and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailHtmlActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newUnbinder(finder, (ArticleDetailHtmlActivity) target, source);
  }

  public Unbinder newUnbinder(Finder finder, ArticleDetailHtmlActivity target, Object source) {
    return new ArticleDetailHtmlActivityUnbinder<>(target, finder, source);
  }
}
