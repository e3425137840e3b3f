/*
 * Rx consumer tied to the TopicHtmlActivity given to create. It casts each value to
 * ValueHolders.StringHolder, throwing ClassCastException for any other type, and passes it to
 * TopicHtmlActivity.handleEvent.
 */
package com.norvetra.lanviria.home;

import com.norvetra.event.bus.ValueHolders;

import io.reactivex.functions.Consumer;

final class TopicHtmlEventConsumer implements Consumer {
  private final TopicHtmlActivity activity;

  private TopicHtmlEventConsumer(TopicHtmlActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(TopicHtmlActivity activity) {
    return new TopicHtmlEventConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicHtmlActivity.handleEvent(activity, (ValueHolders.StringHolder) value);
  }
}
