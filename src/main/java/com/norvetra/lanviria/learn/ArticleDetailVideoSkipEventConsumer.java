package com.norvetra.lanviria.learn;

import com.norvetra.event.bean.Events;

import io.reactivex.e.g;

/**
 * Casts each value to Events.StringHolder and passes it to postCommentSuccess. A value of any
 * other type throws ClassCastException.
 */
final class ArticleDetailVideoSkipEventConsumer implements g {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipEventConsumer(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Object value) throws Exception {
    activity.postCommentSuccess((Events.StringHolder) value);
  }

  public static g create(ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipEventConsumer(activity);
  }
}
