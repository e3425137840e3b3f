/*
 * Checked-change listener bound to one ShopReturnActivity; each toggle passes the activity, the
 * button and its new checked state to the static onOptionChecked.
 */
package com.norvetra.lanviria.store;

import android.widget.CompoundButton;

final class ShopReturnOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ShopReturnActivity activity;

  private ShopReturnOptionCheckedListener(ShopReturnActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(ShopReturnActivity activity) {
    return new ShopReturnOptionCheckedListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ShopReturnActivity.onOptionChecked(activity, button, isChecked);
  }
}
