package com.norvetra.lanviria.learn;

import io.reactivex.b.c_2;
import io.reactivex.e.g;

/**
 * Casts each value to c_2 and passes it to collectionError. A value of any other type throws
 * ClassCastException.
 */
final class ArticleDetailVideoSkipConsumer implements g {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipConsumer(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Object value) throws Exception {
    activity.collectionError((c_2) value);
  }

  public static g create(ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipConsumer(activity);
  }
}
