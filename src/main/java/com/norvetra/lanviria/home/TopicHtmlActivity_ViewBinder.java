/*
 * Implements Butter Knife's ViewBinder for TopicHtmlActivity, returning a
 * TopicHtmlActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicHtmlActivity_ViewBinder implements ViewBinder<TopicHtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicHtmlActivity target, Object source) {
    return new TopicHtmlActivity_ViewBinding<>(target, finder, source);
  }
}
