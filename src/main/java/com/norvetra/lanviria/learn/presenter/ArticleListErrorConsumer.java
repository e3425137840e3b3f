/*
 * Raw RxJava Consumer that casts each received object to Throwable and passes it, with the
 * presenter captured at creation, to the static NewArticleListPresenter.handleArticleListError.
 */
package com.norvetra.lanviria.learn.presenter;

import io.reactivex.functions.Consumer;

final class ArticleListErrorConsumer implements Consumer {
  private final NewArticleListPresenter presenter;

  private ArticleListErrorConsumer(NewArticleListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(NewArticleListPresenter presenter) {
    return new ArticleListErrorConsumer(presenter);
  }

  @Override public void accept(Object throwable) throws Exception {
    NewArticleListPresenter.handleArticleListError(presenter, (Throwable) throwable);
  }
}
