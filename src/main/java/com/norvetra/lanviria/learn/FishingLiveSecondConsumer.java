package com.norvetra.lanviria.learn;

import io.reactivex.e.g;

/**
 * Passes every value, uncast, to the activity's getList method.
 */
final class FishingLiveSecondConsumer implements g {
  private final FishingLiveActivity activity;

  private FishingLiveSecondConsumer(FishingLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Object value) throws Exception {
    activity.getList(value);
  }

  public static g create(FishingLiveActivity activity) {
    return new FishingLiveSecondConsumer(activity);
  }
}
