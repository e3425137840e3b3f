/*
 * Butter Knife binder for VideoItemView: bind delegates to createUnbinder, which returns a new
 * VideoItemViewUnbinder built from the target, finder and source.
 */
package com.norvetra.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoItemView_ViewBinder implements ViewBinder<VideoItemView> {
  @Override
  public Unbinder bind(Finder finder, VideoItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, VideoItemView target, Object source) {
    return new VideoItemViewUnbinder<>(target, finder, source);
  }
}
