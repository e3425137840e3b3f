/*
 * Click handler bound to one ShopCategoryDetaillFragment that uses the fragment's
 * mMultipleStatusView and loadShopCategory directly, so both must stay reachable from within this
 * package.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopCategoryDetaillClickListener implements View.OnClickListener {
  private final ShopCategoryDetaillFragment fragment;

  private ShopCategoryDetaillClickListener(ShopCategoryDetaillFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopCategoryDetaillFragment fragment) {
    return new ShopCategoryDetaillClickListener(fragment);
  }

  @Override public void onClick(View view) {
    // The fragment's retry: shows loading and loads the category again.
    fragment.mMultipleStatusView.showLoading();
    fragment.loadShopCategory();
  }
}
