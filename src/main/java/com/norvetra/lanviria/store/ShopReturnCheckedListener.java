/*
 * Checked-change listener bound to one ShopReturnActivity; each toggle passes the activity, the
 * button and its new checked state to the static onCheckedChanged.
 */
package com.norvetra.lanviria.store;

import android.widget.CompoundButton;

final class ShopReturnCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ShopReturnActivity activity;

  private ShopReturnCheckedListener(ShopReturnActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(ShopReturnActivity activity) {
    return new ShopReturnCheckedListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ShopReturnActivity.onCheckedChanged(activity, button, isChecked);
  }
}
