/*
 * Implements Butter Knife's ViewBinder for TopicForumDetailActivity by returning a new
 * TopicForumDetailActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicForumDetailActivity_ViewBinder implements ViewBinder<TopicForumDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicForumDetailActivity target, Object source) {
    return new TopicForumDetailActivity_ViewBinding<>(target, finder, source);
  }
}
