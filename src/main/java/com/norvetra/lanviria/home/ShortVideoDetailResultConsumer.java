/*
 * Passes each result that reaches this RxJava consumer, together with the title fixed at creation,
 * to the activity's detail-result handler.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.model.HttpResult;

import io.reactivex.functions.Consumer;

final class ShortVideoDetailResultConsumer implements
        Consumer {
  private final ShortVideoDetailActivity activity;
  private final String title;

  private ShortVideoDetailResultConsumer(ShortVideoDetailActivity activity,
      String title) {
    this.activity = activity;
    this.title = title;
  }

  public static Consumer create(
      ShortVideoDetailActivity activity, String title) {
    return new ShortVideoDetailResultConsumer(activity, title);
  }

  @Override
  public void accept(Object result) throws Exception {
    // The raw Consumer type accepts any object, so emitted items must be HttpResult or this cast
    // throws ClassCastException.
    activity.handleDetailResult(title, (HttpResult) result);
  }
}
