/*
 * Butter Knife binder for NearbyManActivity: bind passes the target, finder and source to a
 * NearbyManActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearbyManActivity_ViewBinder implements ViewBinder<NearbyManActivity> {
  @Override
  public Unbinder bind(Finder finder, final NearbyManActivity target, Object source) {
    return new NearbyManActivityUnbinder<>(target, finder, source);
  }
}
