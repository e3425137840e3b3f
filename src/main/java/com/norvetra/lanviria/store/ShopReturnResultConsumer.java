/*
 * RxJava consumer bound to one ShopReturnActivity and a text fixed at creation; each value is cast
 * to Boolean and passed with both to onResult, and any other type throws ClassCastException.
 */
package com.norvetra.lanviria.store;

import io.reactivex.functions.Consumer;

final class ShopReturnResultConsumer implements Consumer {
  private final ShopReturnActivity activity;
  private final String text;

  private ShopReturnResultConsumer(ShopReturnActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Consumer create(ShopReturnActivity activity, String text) {
    return new ShopReturnResultConsumer(activity, text);
  }

  @Override public void accept(Object value) throws Exception {
    ShopReturnActivity.onResult(activity, text, (Boolean) value);
  }
}
