/*
 * Implements Butter Knife's ViewBinder for ShortVideoCommentDialogActivity by returning a new
 * ShortVideoCommentDialogActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoCommentDialogActivity_ViewBinder implements ViewBinder<ShortVideoCommentDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoCommentDialogActivity target, Object source) {
    return new ShortVideoCommentDialogActivity_ViewBinding<>(target, finder, source);
  }
}
