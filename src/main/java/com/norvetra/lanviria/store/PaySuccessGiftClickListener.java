/*
 * Click handler that keeps the PaySuccessActivity$9 instance and the GiftInfoBean it was created
 * with, and forwards each click, together with the clicked view, to
 * PaySuccessActivity$9.onGiftClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.model.PaySuccessModel;

final class PaySuccessGiftClickListener implements View.OnClickListener {
  private final PaySuccessActivity$9 holder;
  private final PaySuccessModel.GiftInfoBean bean;

  private PaySuccessGiftClickListener(PaySuccessActivity$9 holder, PaySuccessModel.GiftInfoBean bean) {
    this.holder = holder;
    this.bean = bean;
  }

  public static View.OnClickListener create(PaySuccessActivity$9 holder, PaySuccessModel.GiftInfoBean bean) {
    return new PaySuccessGiftClickListener(holder, bean);
  }

  @Override public void onClick(View view) {
    PaySuccessActivity$9.onGiftClick(holder, bean, view);
  }
}
