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
   * The result of LimitSpecialActivity.onTouch is returned as is; true consumes the event, so the
   * view's own touch handling is skipped.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return LimitSpecialActivity.onTouch(activity, view, event);
  }
}
