/*
 * Raw RxJava Consumer that forwards each emitted item, with the presenter captured at creation, to
 * the static NewArticleListPresenter.handleArticleListResult. Because the Consumer type is raw,
 * the item is cast to NewArticleListBean, and any other type throws ClassCastException.
 */
package com.norvetra.lanviria.learn.presenter;

import com.norvetra.lanviria.db.bean.NewArticleListBean;

import io.reactivex.functions.Consumer;

final class ArticleListConsumer implements Consumer {
  private final NewArticleListPresenter presenter;

  private ArticleListConsumer(NewArticleListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(NewArticleListPresenter presenter) {
    return new ArticleListConsumer(presenter);
  }

  @Override public void accept(Object newArticleListBean) throws Exception {
    NewArticleListPresenter.handleArticleListResult(presenter, (NewArticleListBean) newArticleListBean);
  }
}
