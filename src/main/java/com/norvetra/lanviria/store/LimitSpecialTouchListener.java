package com.norvetra.lanviria.store;

import android.view.MotionEvent;
import android.view.View;

final class LimitSpecialTouchListener implements View.OnTouchListener {
  private final LimitSpecialActivity activity;

  private LimitSpecialTouchListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(LimitSpecialActivity activity) {
    return new LimitSpecialTouchListener(activity);
  }

  /**
   * Swallows touches on the list while a refresh is running, as the activity's own touch listener
   * does; true consumes the event, so the view's own touch handling is skipped.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.mRefreshLayout.isRefreshing();
  }
}
