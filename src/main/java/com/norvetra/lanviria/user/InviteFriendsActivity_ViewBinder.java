/*
 * Holds no state; a ButterKnife bind call on InviteFriendsActivity goes through createUnbinder,
 * which reorders the arguments to target, finder, source for a new InviteFriendsActivityUnbinder
 * it returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFriendsActivity_ViewBinder implements ViewBinder<InviteFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteFriendsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, InviteFriendsActivity target, Object source) {
    return new InviteFriendsActivityUnbinder<>(target, finder, source);
  }
}
