/*
 * Rx consumer tied to the TopicHtmlActivity given to create; it passes each value, uncast, to the
 * static TopicHtmlActivity.handleData with that activity.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class TopicHtmlDataConsumer implements Consumer {
  private final TopicHtmlActivity activity;

  private TopicHtmlDataConsumer(TopicHtmlActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(TopicHtmlActivity activity) {
    return new TopicHtmlDataConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicHtmlActivity.handleData(activity, value);
  }
}
