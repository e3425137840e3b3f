/*
 * Load-more listener bound to one ShopCartActivity; each time the LoadMoreWrapper requests more
 * items, it calls the activity's static onRetry.
 */
package com.norvetra.lanviria.store;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class ShopCartActivityRetryListener implements LoadMoreWrapper.OnLoadMoreListener {
  private final ShopCartActivity activity;

  private ShopCartActivityRetryListener(ShopCartActivity activity) {
    this.activity = activity;
  }

  public static LoadMoreWrapper.OnLoadMoreListener create(ShopCartActivity activity) {
    return new ShopCartActivityRetryListener(activity);
  }

  @Override public void onLoadMoreRequested() {
    ShopCartActivity.onRetry(activity);
  }
}
