/*
 * Implements Butter Knife's ViewBinder for ShortVideoActivityFragment by returning a new
 * ShortVideoActivityFragment_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoActivityFragment_ViewBinder implements ViewBinder<ShortVideoActivityFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoActivityFragment target, Object source) {
    return new ShortVideoActivityFragment_ViewBinding<>(target, finder, source);
  }
}
