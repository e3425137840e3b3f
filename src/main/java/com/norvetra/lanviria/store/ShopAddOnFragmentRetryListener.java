package com.norvetra.lanviria.store;

import com.zhy.a.a.c.c_2;

final class ShopAddOnFragmentRetryListener implements c_2.a_2 {
  private final ShopAddOnFragment fragment;

  private ShopAddOnFragmentRetryListener(ShopAddOnFragment fragment) {
    this.fragment = fragment;
  }

  public static c_2.a_2 create(ShopAddOnFragment fragment) {
    return new ShopAddOnFragmentRetryListener(fragment);
  }

  /**
   * a() forwards to the static ShopAddOnFragment.onRetry with the fragment captured at creation.
   */
  @Override public void a() {
    ShopAddOnFragment.onRetry(fragment);
  }
}
