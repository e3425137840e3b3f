/*
 * Click handler bound to one SpecialPromotionActivity that uses its mMultipleStatusView and
 * requestData directly; showLoading runs before requestData, so the loading state is already set
 * when the request begins.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class SpecialPromotionClickListener implements View.OnClickListener {
  private final SpecialPromotionActivity activity;

  private SpecialPromotionClickListener(SpecialPromotionActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SpecialPromotionActivity activity) {
    return new SpecialPromotionClickListener(activity);
  }

  @Override public void onClick(View view) {
    // The activity's retry: shows loading and runs the same request again.
    activity.mMultipleStatusView.showLoading();
    activity.requestData();
  }
}
