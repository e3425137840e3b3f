/*
 * RxJava Consumer that passes each received value, uncast, to FishingLiveActivity.getList.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class FishingLiveSecondConsumer implements Consumer {
  private final FishingLiveActivity activity;

  private FishingLiveSecondConsumer(FishingLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Object value) throws Exception {
    // Any exception thrown there propagates out of accept.
    activity.getList(value);
  }

  public static Consumer create(FishingLiveActivity activity) {
    return new FishingLiveSecondConsumer(activity);
  }
}
