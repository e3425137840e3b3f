/*
 * Rx consumer tied to the TopicHtmlActivity given to create; it passes each value, uncast, to the
 * static TopicHtmlActivity.handleLoad with that activity.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class TopicHtmlLoadConsumer implements Consumer {
  private final TopicHtmlActivity activity;

  private TopicHtmlLoadConsumer(TopicHtmlActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(TopicHtmlActivity activity) {
    return new TopicHtmlLoadConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicHtmlActivity.handleLoad(activity, value);
  }
}
