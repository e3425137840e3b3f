/*
 * Implements Butter Knife's ViewBinder for ThreadHtmlActivity, returning a
 * ThreadHtmlActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreadHtmlActivity_ViewBinder implements ViewBinder<ThreadHtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, ThreadHtmlActivity target, Object source) {
    return new ThreadHtmlActivity_ViewBinding<>(target, finder, source);
  }
}
