/*
 * Forwards each click, with the clicked view, to HomeVideoActivity.access$4800 on the activity
 * held since create. It holds no other state.
 */
package com.norvetra.lanviria.home.video;

import android.view.View;

final class HomeVideoAltClickListener implements View.OnClickListener {
  private final HomeVideoActivity activity;

  private HomeVideoAltClickListener(HomeVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeVideoActivity activity) {
    return new HomeVideoAltClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    HomeVideoActivity.access$4800(activity, view);
  }
}
