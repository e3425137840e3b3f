/*
 * Sends each error an RxJava stream delivers to the refresh-error handler of the single activity
 * captured when this consumer was made.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class ShortVideoDetailErrorHandler implements Consumer {
  private final ShortVideoDetailActivity activity;

  private ShortVideoDetailErrorHandler(ShortVideoDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ShortVideoDetailActivity activity) {
    return new ShortVideoDetailErrorHandler(activity);
  }

  @Override
  public void accept(Object throwable) throws Exception {
    // Items must be Throwable; anything else fails this cast.
    activity.handleRefreshError((Throwable) throwable);
  }
}
