/*
 * Click handler that keeps the ShopAddOnFragment it was created with and forwards each click, with
 * the clicked view, to the fragment's static onClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopAddOnFragmentClickListener implements View.OnClickListener {
  private final ShopAddOnFragment fragment;

  private ShopAddOnFragmentClickListener(ShopAddOnFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopAddOnFragment fragment) {
    return new ShopAddOnFragmentClickListener(fragment);
  }

  @Override public void onClick(View view) {
    ShopAddOnFragment.onClick(fragment, view);
  }
}
