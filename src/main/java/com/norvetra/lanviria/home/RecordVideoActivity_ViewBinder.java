/*
 * ButterKnife view binder for RecordVideoActivity; bind passes the target, finder and source to a
 * new RecordVideoActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordVideoActivity_ViewBinder implements ViewBinder<RecordVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordVideoActivity target, Object source) {
    return new RecordVideoActivityUnbinder<>(target, finder, source);
  }
}
