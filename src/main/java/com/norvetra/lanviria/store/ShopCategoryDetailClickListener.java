/*
 * Click handler bound to one ShopCategoryDetailActivity that forwards each click, with the clicked
 * view, to the activity's static onClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopCategoryDetailClickListener implements View.OnClickListener {
  private final ShopCategoryDetailActivity activity;

  private ShopCategoryDetailClickListener(ShopCategoryDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShopCategoryDetailActivity activity) {
    return new ShopCategoryDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    ShopCategoryDetailActivity.onClick(activity, view);
  }
}
