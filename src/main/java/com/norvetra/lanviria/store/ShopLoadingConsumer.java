package com.norvetra.lanviria.store;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShopLoadingConsumer implements Consumer {
  private final CartGoodsAdapter owner;

  private ShopLoadingConsumer(CartGoodsAdapter owner) {
    this.owner = owner;
  }

  public static Consumer create(CartGoodsAdapter owner) {
    return new ShopLoadingConsumer(owner);
  }

  @Override public void accept(Object value) throws Exception {
    // The value must be a Disposable. Any other type fails the cast with ClassCastException before
    // showSpecLoading runs.
    CartGoodsAdapter.showSpecLoading(owner, (Disposable) value);
  }
}
