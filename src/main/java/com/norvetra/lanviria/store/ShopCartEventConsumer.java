/*
 * RxJava consumer bound to one ShopCartActivity; each emitted value is cast to
 * ValueHolders.BooleanHolder and passed with the activity to onEvent, and any other type throws
 * ClassCastException.
 */
package com.norvetra.lanviria.store;

import com.norvetra.event.bus.ValueHolders;

import io.reactivex.functions.Consumer;

final class ShopCartEventConsumer implements Consumer {
  private final ShopCartActivity activity;

  private ShopCartEventConsumer(ShopCartActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ShopCartActivity activity) {
    return new ShopCartEventConsumer(activity);
  }

  @Override public void accept(Object value) throws Exception {
    ShopCartActivity.onEvent(activity, (ValueHolders.BooleanHolder) value);
  }
}
