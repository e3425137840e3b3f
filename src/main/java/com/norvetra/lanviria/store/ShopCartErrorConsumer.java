/*
 * Shared RxJava error consumer: it holds no activity, so one instance serves every subscription
 * and casts each value to Throwable for onError.
 */
package com.norvetra.lanviria.store;

import io.reactivex.functions.Consumer;

final class ShopCartErrorConsumer implements Consumer {
  private static final ShopCartErrorConsumer instance = new ShopCartErrorConsumer();

  private ShopCartErrorConsumer() {}

  public static Consumer getInstance() {
    return instance;
  }

  @Override public void accept(Object value) throws Exception {
    ShopCartActivity.onError((Throwable) value);
  }
}
