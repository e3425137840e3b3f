/*
 * Lets ButterKnife bind NewMallFragment: each bind call builds a fresh NewMallFragmentUnbinder
 * through createUnbinder, passing target, finder and source in that order, so no state is kept.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMallFragment_ViewBinder implements ViewBinder<NewMallFragment> {
  @Override
  public Unbinder bind(Finder finder, NewMallFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewMallFragment target, Object source) {
    return new NewMallFragmentUnbinder<>(target, finder, source);
  }
}
