/*
 * ButterKnife view binder for HelpHtmlActivity; bind passes the target, finder and source to a new
 * HelpHtmlActivityUnbinder and returns it.
 */
package com.norvetra.lanviria.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpHtmlActivity_ViewBinder implements ViewBinder<HelpHtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, HelpHtmlActivity target, Object source) {
    return new HelpHtmlActivityUnbinder<>(target, finder, source);
  }
}
