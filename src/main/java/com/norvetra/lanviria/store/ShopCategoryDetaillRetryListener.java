/*
 * Load-more listener bound to one ShopCategoryDetaillFragment; whenever the LoadMoreWrapper asks
 * for more items, it calls the fragment's static onRetry with the fragment it holds.
 */
package com.norvetra.lanviria.store;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class ShopCategoryDetaillRetryListener implements LoadMoreWrapper.OnLoadMoreListener {
  private final ShopCategoryDetaillFragment fragment;

  private ShopCategoryDetaillRetryListener(ShopCategoryDetaillFragment fragment) {
    this.fragment = fragment;
  }

  public static LoadMoreWrapper.OnLoadMoreListener create(ShopCategoryDetaillFragment fragment) {
    return new ShopCategoryDetaillRetryListener(fragment);
  }

  @Override public void onLoadMoreRequested() {
    ShopCategoryDetaillFragment.onRetry(fragment);
  }
}
