/*
 * Passes each value it receives, named a throwable, to ArticleDetailHtmlActivity.handleError
 * without casting it, and any exception the handler throws leaves accept unchanged.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class ArticleDetailErrorConsumer implements Consumer {

  private final ArticleDetailHtmlActivity activity;

  private ArticleDetailErrorConsumer(ArticleDetailHtmlActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ArticleDetailHtmlActivity activity) {
    return new ArticleDetailErrorConsumer(activity);
  }

  @Override
  public void accept(Object throwable) throws Exception {
    activity.handleError(throwable);
  }
}
