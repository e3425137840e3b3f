/*
 * Holds no state; a ButterKnife bind call on ProtocolActivity goes through createUnbinder, which
 * reorders the arguments to target, finder, source for a new ProtocolActivityUnbinder it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProtocolActivity_ViewBinder implements ViewBinder<ProtocolActivity> {
  @Override
  public Unbinder bind(Finder finder, ProtocolActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProtocolActivity target, Object source) {
    return new ProtocolActivityUnbinder<>(target, finder, source);
  }
}
