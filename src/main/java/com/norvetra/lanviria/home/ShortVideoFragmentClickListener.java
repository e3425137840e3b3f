/*
 * Forwards every click on a view it is attached to, together with that view, to the click handler
 * of the short video fragment given at creation.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class ShortVideoFragmentClickListener implements View.OnClickListener {
  private final ShortVideoFragment fragment;

  private ShortVideoFragmentClickListener(ShortVideoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShortVideoFragment fragment) {
    return new ShortVideoFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.handleClick(view);
  }
}
