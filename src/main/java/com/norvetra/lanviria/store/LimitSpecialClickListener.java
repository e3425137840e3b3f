package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Routes every click to the static LimitSpecialActivity.onLimitClick, passing the captured
 * activity and the clicked view.
 */
final class LimitSpecialClickListener implements View.OnClickListener {
  private final LimitSpecialActivity activity;

  private LimitSpecialClickListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LimitSpecialActivity activity) {
    return new LimitSpecialClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    LimitSpecialActivity.onLimitClick(activity, view);
  }
}
