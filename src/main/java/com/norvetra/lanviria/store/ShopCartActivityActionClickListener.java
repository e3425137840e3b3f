/*
 * Click handler bound to one ShopCartActivity that forwards each click and its view to the static
 * onActionClick, which is separate from the activity's general onClick handler.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopCartActivityActionClickListener implements View.OnClickListener {
  private final ShopCartActivity activity;

  private ShopCartActivityActionClickListener(ShopCartActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopCartActivity activity) {
    return new ShopCartActivityActionClickListener(activity);
  }

  @Override public void onClick(View view) {
    ShopCartActivity.onActionClick(activity, view);
  }
}
