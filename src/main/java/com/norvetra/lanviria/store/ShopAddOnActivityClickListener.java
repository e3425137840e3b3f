package com.norvetra.lanviria.store;

import android.view.View;

/**
 * Back click for ShopAddOnActivity's title bar: closes the activity held since creation, as the
 * activity's own back tap does.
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
    activity.finish();
  }
}
