package com.norvetra.lanviria.learn;

import io.reactivex.e.g;

/**
 * Passes every value, uncast, to the activity's respTitle.
 */
final class FishingLiveConsumer implements g {
  private final FishingLiveActivity activity;

  private FishingLiveConsumer(FishingLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Object value) throws Exception {
    activity.respTitle(value);
  }

  public static g create(FishingLiveActivity activity) {
    return new FishingLiveConsumer(activity);
  }
}
