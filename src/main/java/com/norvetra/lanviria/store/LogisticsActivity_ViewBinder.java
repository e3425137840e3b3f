/*
 * Butter Knife view binder for LogisticsActivity. bind returns a new LogisticsActivityUnbinder
 * built from the target, finder and source.
 */
package com.norvetra.lanviria.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsActivity_ViewBinder implements ViewBinder<LogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, LogisticsActivity target, Object source) {
    return new LogisticsActivityUnbinder<>(target, finder, source);
  }
}
