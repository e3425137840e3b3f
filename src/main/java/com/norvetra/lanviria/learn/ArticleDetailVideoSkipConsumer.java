/*
 * RxJava Consumer that casts each received value to Disposable and passes it to
 * ArticleDetailVideoSkipActivity.collectionError.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ArticleDetailVideoSkipConsumer implements Consumer {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipConsumer(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Disposable fails the cast with ClassCastException, which accept
    // propagates to its caller.
    activity.collectionError((Disposable) value);
  }

  public static Consumer create(ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipConsumer(activity);
  }
}
