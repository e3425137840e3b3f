/*
 * Holds no state; a ButterKnife bind call on NewChatHtmlActivity goes through createUnbinder,
 * which reorders the arguments to target, finder, source for a new NewChatHtmlActivityUnbinder it
 * returns.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewChatHtmlActivity_ViewBinder implements ViewBinder<NewChatHtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, NewChatHtmlActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewChatHtmlActivity target, Object source) {
    return new NewChatHtmlActivityUnbinder<>(target, finder, source);
  }
}
