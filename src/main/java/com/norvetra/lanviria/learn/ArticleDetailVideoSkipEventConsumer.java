package com.norvetra.lanviria.learn;

import com.norvetra.event.bus.ValueHolders;

import io.reactivex.functions.Consumer;

/**
 * Casts each value to ValueHolders.StringHolder and passes it to postCommentSuccess. A value of any
 * other type throws ClassCastException.
 */
final class ArticleDetailVideoSkipEventConsumer implements Consumer {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipEventConsumer(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Object value) throws Exception {
    activity.postCommentSuccess((ValueHolders.StringHolder) value);
  }

  public static Consumer create(ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipEventConsumer(activity);
  }
}
