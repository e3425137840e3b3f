/*
 * ButterKnife view binder for NewShortVideoActivity; bind passes the target, finder and source to
 * a new NewShortVideoActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewShortVideoActivity_ViewBinder implements ViewBinder<NewShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, NewShortVideoActivity target, Object source) {
    return new NewShortVideoActivityUnbinder<>(target, finder, source);
  }
}
