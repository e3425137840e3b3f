/*
 * Click handler for an article's time label. It keeps the adapter and the bean given at bind time
 * and, on each click, asks the adapter to open that article.
 */
package com.norvetra.lanviria.home.weather;

import com.norvetra.lanviria.model.ArticleListModel;

final class ArticleTimeClickListener implements android.view.View.OnClickListener {
  private final ArticleListAdapter adapter;

  private final ArticleListModel.ArticleListBean bean;

  private ArticleTimeClickListener(ArticleListAdapter adapter, ArticleListModel.ArticleListBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static android.view.View.OnClickListener create(ArticleListAdapter adapter,
      ArticleListModel.ArticleListBean bean) {
    return new ArticleTimeClickListener(adapter, bean);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.openArticle(bean);
  }
}
