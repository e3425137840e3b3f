/*
 * ButterKnife view binder for PublishBreastActivity; bind passes the target, finder and source to
 * a new PublishBreastActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishBreastActivity_ViewBinder implements ViewBinder<PublishBreastActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishBreastActivity target, Object source) {
    return new PublishBreastActivityUnbinder<>(target, finder, source);
  }
}
