/*
 * Gives ButterKnife the binder for LevelActivity: bind wraps the target, finder and source in a
 * new LevelActivity_ViewBinding and returns it as the Unbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelActivity_ViewBinder implements ViewBinder<LevelActivity> {
  @Override
  public Unbinder bind(Finder finder, LevelActivity target,
      Object source) {
    return new LevelActivity_ViewBinding<>(target, finder, source);
  }
}
