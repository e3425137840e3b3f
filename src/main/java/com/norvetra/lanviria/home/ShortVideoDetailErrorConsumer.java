/*
 * Sends each error that reaches this RxJava consumer to a static handler on the detail activity;
 * with no state, one shared instance serves every subscription.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class ShortVideoDetailErrorConsumer implements Consumer {
  private static final ShortVideoDetailErrorConsumer INSTANCE =
    new ShortVideoDetailErrorConsumer();

  private ShortVideoDetailErrorConsumer() {}

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object throwable) throws Exception {
    ShortVideoDetailActivity.handleDetailError((Throwable) throwable);
  }
}
