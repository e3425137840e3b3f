/*
 * Click handler bound to one ShopCartActivity that forwards each click, with the clicked view, to
 * the activity's static onClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopCartActivityClickListener implements View.OnClickListener {
  private final ShopCartActivity activity;

  private ShopCartActivityClickListener(ShopCartActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopCartActivity activity) {
    return new ShopCartActivityClickListener(activity);
  }

  @Override public void onClick(View view) {
    ShopCartActivity.onClick(activity, view);
  }
}
