/*
 * Binds a StoreIndex by returning a StoreIndexUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreIndex_ViewBinder implements ViewBinder<StoreIndex> {
  @Override
  public Unbinder bind(Finder finder, StoreIndex target, Object source) {
    return new StoreIndexUnbinder<>(target, finder, source);
  }
}
