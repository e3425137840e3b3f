/*
 * Swipe-to-refresh listener bound to one ShopAddOnFragment; each refresh the layout triggers calls
 * the fragment's static onRefresh with that fragment.
 */
package com.norvetra.lanviria.store;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShopAddOnFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ShopAddOnFragment fragment;

  private ShopAddOnFragmentRefreshListener(ShopAddOnFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ShopAddOnFragment fragment) {
    return new ShopAddOnFragmentRefreshListener(fragment);
  }

  @Override public void onRefresh() {
    ShopAddOnFragment.onRefresh(fragment);
  }
}
