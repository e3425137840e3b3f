/*
 * Implements Butter Knife's ViewBinder for TopicForumActivity, returning a
 * TopicForumActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicForumActivity_ViewBinder implements ViewBinder<TopicForumActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicForumActivity target, Object source) {
    return new TopicForumActivity_ViewBinding<>(target, finder, source);
  }
}
