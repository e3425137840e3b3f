package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Forwards clicks to the static ShopAddOnActivity.onContentClick, passing the activity held since
 * creation.
 */
final class ShopAddOnActivityClickListener implements View.OnClickListener {
  private final ShopAddOnActivity activity;

  private ShopAddOnActivityClickListener(ShopAddOnActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopAddOnActivity activity) {
    return new ShopAddOnActivityClickListener(activity);
  }

  @Override public void onClick(View view) {
    ShopAddOnActivity.onContentClick(activity, view);
  }
}
