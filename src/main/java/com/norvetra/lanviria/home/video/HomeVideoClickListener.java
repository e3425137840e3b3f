/*
 * Passes each click and its view to HomeVideoActivity.access$4400 for the activity captured by
 * create. It keeps nothing beyond that reference.
 */
package com.norvetra.lanviria.home.video;

import android.view.View;

final class HomeVideoClickListener implements View.OnClickListener {
  private final HomeVideoActivity activity;

  private HomeVideoClickListener(HomeVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeVideoActivity activity) {
    return new HomeVideoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    HomeVideoActivity.access$4400(activity, view);
  }
}
