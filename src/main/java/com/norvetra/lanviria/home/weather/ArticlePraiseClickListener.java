/*
 * Click handler for an article's praise label. It forwards the bean, the row's position and the
 * label to the adapter's praise request. The position is read from the holder at click time, not
 * at bind time, so it reflects where the row sits when it is tapped.
 */
package com.norvetra.lanviria.home.weather;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.ui.TextViewPlus;

final class ArticlePraiseClickListener implements android.view.View.OnClickListener {
  private final ArticleListAdapter adapter;

  private final ArticleListModel.ArticleListBean bean;

  private final BaseViewHolder holder;

  private final TextViewPlus plus;

  private ArticlePraiseClickListener(ArticleListAdapter adapter, ArticleListModel.ArticleListBean bean,
      BaseViewHolder holder, TextViewPlus plus) {
    this.adapter = adapter;
    this.bean = bean;
    this.holder = holder;
    this.plus = plus;
  }

  public static android.view.View.OnClickListener create(ArticleListAdapter adapter,
      ArticleListModel.ArticleListBean bean, BaseViewHolder holder, TextViewPlus plus) {
    return new ArticlePraiseClickListener(adapter, bean, holder, plus);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.praise(bean, holder.getLayoutPosition(), plus);
  }
}
