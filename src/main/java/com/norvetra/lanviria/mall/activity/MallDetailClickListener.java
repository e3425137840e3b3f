/*
 * Adapts MallDetailActivity to View.OnClickListener: create wraps an activity, and each click is
 * forwarded unchanged to the activity's onClick.
 */
package com.norvetra.lanviria.mall.activity;

import android.view.View;

final class MallDetailClickListener implements View.OnClickListener {
  private final MallDetailActivity activity;

  private MallDetailClickListener(MallDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }

  public static View.OnClickListener create(MallDetailActivity activity) {
    return new MallDetailClickListener(activity);
  }
}
