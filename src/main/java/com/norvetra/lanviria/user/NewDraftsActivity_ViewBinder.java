/*
 * Lets ButterKnife bind NewDraftsActivity: each bind call builds a fresh NewDraftsActivityUnbinder
 * through createUnbinder, passing target, finder and source in that order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewDraftsActivity_ViewBinder implements ViewBinder<NewDraftsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewDraftsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewDraftsActivity target, Object source) {
    return new NewDraftsActivityUnbinder<>(target, finder, source);
  }
}
