/*
 * Hands each value an RxJava stream delivers to ArticleDetailHtmlActivity.handleData without
 * casting it, and any exception the handler throws leaves accept unchanged.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class ArticleDetailDataConsumer implements Consumer {

  private final ArticleDetailHtmlActivity activity;

  private ArticleDetailDataConsumer(ArticleDetailHtmlActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ArticleDetailHtmlActivity activity) {
    return new ArticleDetailDataConsumer(activity);
  }

  @Override
  public void accept(Object data) throws Exception {
    activity.handleData(data);
  }
}
