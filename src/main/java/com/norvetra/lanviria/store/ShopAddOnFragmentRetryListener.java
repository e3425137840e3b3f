/*
 * Load-more listener for a ShopAddOnFragment list; whenever the LoadMoreWrapper asks for more
 * items, it calls the fragment's static onRetry with the fragment it holds.
 */
package com.norvetra.lanviria.store;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class ShopAddOnFragmentRetryListener implements LoadMoreWrapper.OnLoadMoreListener {
  private final ShopAddOnFragment fragment;

  private ShopAddOnFragmentRetryListener(ShopAddOnFragment fragment) {
    this.fragment = fragment;
  }

  public static LoadMoreWrapper.OnLoadMoreListener create(ShopAddOnFragment fragment) {
    return new ShopAddOnFragmentRetryListener(fragment);
  }

  @Override public void onLoadMoreRequested() {
    ShopAddOnFragment.onRetry(fragment);
  }
}
