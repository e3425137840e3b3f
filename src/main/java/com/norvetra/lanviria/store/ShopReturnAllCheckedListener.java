/*
 * Checked-change listener bound to one ShopReturnActivity; each toggle passes the activity, the
 * button and its new checked state to the static onAllChecked.
 */
package com.norvetra.lanviria.store;

import android.widget.CompoundButton;

final class ShopReturnAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ShopReturnActivity activity;

  private ShopReturnAllCheckedListener(ShopReturnActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(ShopReturnActivity activity) {
    return new ShopReturnAllCheckedListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ShopReturnActivity.onAllChecked(activity, button, isChecked);
  }
}
