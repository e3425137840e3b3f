/*
 * Swipe-to-refresh listener bound to one ShopCategoryDetaillFragment; each refresh the layout
 * triggers calls the fragment's static onRefresh, passing that fragment.
 */
package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShopCategoryDetaillRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ShopCategoryDetaillFragment fragment;

  private ShopCategoryDetaillRefreshListener(ShopCategoryDetaillFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ShopCategoryDetaillFragment fragment) {
    return new ShopCategoryDetaillRefreshListener(fragment);
  }

  @Override public void onRefresh() {
    ShopCategoryDetaillFragment.onRefresh(fragment);
  }
}
