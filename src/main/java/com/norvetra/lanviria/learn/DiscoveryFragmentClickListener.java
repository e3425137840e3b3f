/*
 * Forwards every click on the attached view to DiscoveryFragment.onViewClicked, with the clicked
 * view.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class DiscoveryFragmentClickListener implements View.OnClickListener {
  private final DiscoveryFragment fragment;

  private DiscoveryFragmentClickListener(
    DiscoveryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onViewClicked(view);
  }

  /**
   * Each call returns a new listener bound to the given fragment.
   */
  public static View.OnClickListener create(DiscoveryFragment fragment) {
    return new DiscoveryFragmentClickListener(fragment);
  }
}
