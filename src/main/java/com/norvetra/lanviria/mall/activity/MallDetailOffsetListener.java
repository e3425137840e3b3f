/*
 * Adapts MallDetailActivity to AppBarLayout.OnOffsetChangedListener: create wraps the activity,
 * and every app bar offset change is passed with the same layout and vertical offset to the
 * activity's onOffsetChanged.
 */
package com.norvetra.lanviria.mall.activity;

import android.support.design.widget.AppBarLayout;

final class MallDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  private final MallDetailActivity activity;

  private MallDetailOffsetListener(MallDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    activity.onOffsetChanged(appBarLayout, verticalOffset);
  }

  public static AppBarLayout.OnOffsetChangedListener create(MallDetailActivity activity) {
    return new MallDetailOffsetListener(activity);
  }
}
