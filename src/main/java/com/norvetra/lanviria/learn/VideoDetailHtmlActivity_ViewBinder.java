/*
 * Binds the views of a VideoDetailHtmlActivity: bind casts the target and returns an unbinder
 * built from that target, the finder and the source.
 */
package com.norvetra.lanviria.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailHtmlActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (VideoDetailHtmlActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, VideoDetailHtmlActivity target, Object source) {
    return new VideoDetailHtmlActivityUnbinder<>(target, finder, source);
  }
}
