/*
 * Routes every touch on the attached view to BGMSelectActivity.access$6600. Its boolean result
 * goes back to Android as whether the event was consumed.
 */
package com.norvetra.lanviria.home.video;

import android.view.MotionEvent;
import android.view.View;

final class BgmSelectTouchListener implements View.OnTouchListener {
  private final BGMSelectActivity activity;

  private BgmSelectTouchListener(BGMSelectActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(BGMSelectActivity activity) {
    return new BgmSelectTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return BGMSelectActivity.access$6600(activity, view, event);
  }
}
