/*
 * Checked-change listener bound to one ShopReturnActivity; each toggle passes the activity, the
 * button and its new checked state to the static onItemChecked.
 */
package com.norvetra.lanviria.store;

import android.widget.CompoundButton;

final class ShopReturnItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ShopReturnActivity activity;

  private ShopReturnItemCheckedListener(ShopReturnActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(ShopReturnActivity activity) {
    return new ShopReturnItemCheckedListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ShopReturnActivity.onItemChecked(activity, button, isChecked);
  }
}
