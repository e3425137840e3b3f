/*
 * Returns a new NewBaseMvpActivityUnbinder built from the target, finder and source as
 * ButterKnife's binder for NewBaseMvpActivity.
 */
package com.norvetra.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewBaseMvpActivity_ViewBinder implements ViewBinder<NewBaseMvpActivity> {
  @Override
  public Unbinder bind(Finder finder, NewBaseMvpActivity target, Object source) {
    return new NewBaseMvpActivityUnbinder<>(target, finder, source);
  }
}
