package com.norvetra.lanviria.store;

import com.zhy.a.a.c.c_2;

final class ShopCategoryDetaillRetryListener implements c_2.a_2 {
  private final ShopCategoryDetaillFragment fragment;

  private ShopCategoryDetaillRetryListener(ShopCategoryDetaillFragment fragment) {
    this.fragment = fragment;
  }

  public static c_2.a_2 create(ShopCategoryDetaillFragment fragment) {
    return new ShopCategoryDetaillRetryListener(fragment);
  }

  @Override public void a() {
    // a() forwards to the static ShopCategoryDetaillFragment.onRetry with the fragment captured at
    // creation.
    ShopCategoryDetaillFragment.onRetry(fragment);
  }
}
