package com.norvetra.lanviria.store;

import com.zhy.a.a.c.c_2;

final class ShopCartActivityRetryListener implements c_2.a_2 {
  private final ShopCartActivity activity;

  private ShopCartActivityRetryListener(ShopCartActivity activity) {
    this.activity = activity;
  }

  public static c_2.a_2 create(ShopCartActivity activity) {
    return new ShopCartActivityRetryListener(activity);
  }

  @Override public void a() {
    // a() forwards to the static ShopCartActivity.onRetry with the activity captured at creation.
    ShopCartActivity.onRetry(activity);
  }
}
