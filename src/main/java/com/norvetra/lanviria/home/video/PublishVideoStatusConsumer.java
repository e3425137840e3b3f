/*
 * RxJava Consumer that passes every received item, as a plain Object, to
 * PublishVideoActivity.access$6300 on the activity stored at creation. Exceptions from that call
 * propagate out of accept.
 */
package com.norvetra.lanviria.home.video;

import io.reactivex.functions.Consumer;

final class PublishVideoStatusConsumer implements Consumer {
  private final PublishVideoActivity activity;

  private PublishVideoStatusConsumer(PublishVideoActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PublishVideoActivity activity) {
    return new PublishVideoStatusConsumer(activity);
  }

  @Override
  public void accept(Object object) throws Exception {
    PublishVideoActivity.access$6300(activity, object);
  }
}
