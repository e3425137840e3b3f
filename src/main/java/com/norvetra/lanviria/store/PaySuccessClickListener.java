/*
 * Click handler that holds a PaySuccessActivity and a PaySuccessModel from creation and, on each
 * click, passes both plus the clicked view to the activity's static onHeaderClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.model.PaySuccessModel;

final class PaySuccessClickListener implements View.OnClickListener {
  private final PaySuccessActivity activity;
  private final PaySuccessModel model;

  private PaySuccessClickListener(PaySuccessActivity activity, PaySuccessModel model) {
    this.activity = activity;
    this.model = model;
  }

  public static View.OnClickListener create(PaySuccessActivity activity, PaySuccessModel model) {
    return new PaySuccessClickListener(activity, model);
  }

  @Override public void onClick(View view) {
    PaySuccessActivity.onHeaderClick(activity, model, view);
  }
}
