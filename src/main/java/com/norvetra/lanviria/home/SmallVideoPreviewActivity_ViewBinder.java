/*
 * Implements Butter Knife's ViewBinder for SmallVideoPreviewActivity by returning a new
 * SmallVideoPreviewActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmallVideoPreviewActivity_ViewBinder implements ViewBinder<SmallVideoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, SmallVideoPreviewActivity target, Object source) {
    return new SmallVideoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
