/*
 * RxJava Consumer that passes each received value, uncast, to FishingLiveActivity.respTitle.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class FishingLiveConsumer implements Consumer {
  private final FishingLiveActivity activity;

  private FishingLiveConsumer(FishingLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Object value) throws Exception {
    // Exceptions thrown there propagate out of accept.
    activity.respTitle(value);
  }

  public static Consumer create(FishingLiveActivity activity) {
    return new FishingLiveConsumer(activity);
  }
}
