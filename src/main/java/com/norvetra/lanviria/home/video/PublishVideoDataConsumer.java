/*
 * RxJava Consumer that hands each emitted item, untyped, to PublishVideoActivity.access$6200 on
 * the captured activity. Any exception thrown there propagates out of accept.
 */
package com.norvetra.lanviria.home.video;

import io.reactivex.functions.Consumer;

final class PublishVideoDataConsumer implements Consumer {
  private final PublishVideoActivity activity;

  private PublishVideoDataConsumer(PublishVideoActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PublishVideoActivity activity) {
    return new PublishVideoDataConsumer(activity);
  }

  @Override
  public void accept(Object object) throws Exception {
    PublishVideoActivity.access$6200(activity, object);
  }
}
