/*
 * ButterKnife view binder for NewAddCheckActivity; bind passes the target, finder and source to a
 * new NewAddCheckActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAddCheckActivity_ViewBinder implements ViewBinder<NewAddCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddCheckActivity target, Object source) {
    return new NewAddCheckActivityUnbinder<>(target, finder, source);
  }
}
