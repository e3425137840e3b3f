/*
 * Forwards every click on the attached view to DiscoveryActivity.onViewClicked, with the clicked
 * view.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class DiscoveryActivityClickListener implements View.OnClickListener {
  private final DiscoveryActivity activity;

  private DiscoveryActivityClickListener(
    DiscoveryActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onViewClicked(view);
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(DiscoveryActivity activity) {
    return new DiscoveryActivityClickListener(activity);
  }
}
