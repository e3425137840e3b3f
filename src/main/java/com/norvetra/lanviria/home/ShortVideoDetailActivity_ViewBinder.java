/*
 * Implements Butter Knife's ViewBinder for ShortVideoDetailActivity by returning a new
 * ShortVideoDetailActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoDetailActivity_ViewBinder implements ViewBinder<ShortVideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoDetailActivity target, Object source) {
    return new ShortVideoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
