/*
 * Click handler for an article's title, built on each bind through create. Each click passes the
 * stored bean to the adapter's openArticle, the same call the image and time listeners make.
 */
package com.norvetra.lanviria.home.weather;

import com.norvetra.lanviria.model.ArticleListModel;

final class ArticleTitleClickListener implements android.view.View.OnClickListener {
  private final ArticleListAdapter adapter;

  private final ArticleListModel.ArticleListBean bean;

  private ArticleTitleClickListener(ArticleListAdapter adapter, ArticleListModel.ArticleListBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static android.view.View.OnClickListener create(ArticleListAdapter adapter,
      ArticleListModel.ArticleListBean bean) {
    return new ArticleTitleClickListener(adapter, bean);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.openArticle(bean);
  }
}
