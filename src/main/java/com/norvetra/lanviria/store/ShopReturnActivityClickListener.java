/*
 * Click handler that keeps the ShopReturnActivity it was created with and forwards each click,
 * with the clicked view, to the activity's static onClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopReturnActivityClickListener implements View.OnClickListener {
  private final ShopReturnActivity activity;

  private ShopReturnActivityClickListener(ShopReturnActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopReturnActivity activity) {
    return new ShopReturnActivityClickListener(activity);
  }

  @Override public void onClick(View view) {
    ShopReturnActivity.onClick(activity, view);
  }
}
