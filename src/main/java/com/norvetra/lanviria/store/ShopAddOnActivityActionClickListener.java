package com.norvetra.lanviria.store;

import android.view.View;

final class ShopAddOnActivityActionClickListener implements View.OnClickListener {
  private final ShopAddOnActivity activity;

  private ShopAddOnActivityActionClickListener(ShopAddOnActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopAddOnActivity activity) {
    return new ShopAddOnActivityActionClickListener(activity);
  }

  @Override public void onClick(View view) {
    // The cart click: calls onRightClick on the activity captured at creation.
    activity.onRightClick();
  }
}
