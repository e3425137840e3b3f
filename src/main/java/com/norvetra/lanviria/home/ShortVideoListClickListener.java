/*
 * Forwards each click, with the clicked view, to the click handler of the short video list
 * fragment captured at creation.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class ShortVideoListClickListener implements View.OnClickListener {
  private final ShortVideoListFragment fragment;

  private ShortVideoListClickListener(ShortVideoListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShortVideoListFragment fragment) {
    return new ShortVideoListClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.handleClick(view);
  }
}
