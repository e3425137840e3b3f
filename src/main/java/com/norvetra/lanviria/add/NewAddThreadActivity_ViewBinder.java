/*
 * ButterKnife view binder for NewAddThreadActivity; bind passes the target, finder and source to a
 * new NewAddThreadActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAddThreadActivity_ViewBinder implements ViewBinder<NewAddThreadActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddThreadActivity target, Object source) {
    return new NewAddThreadActivityUnbinder<>(target, finder, source);
  }
}
