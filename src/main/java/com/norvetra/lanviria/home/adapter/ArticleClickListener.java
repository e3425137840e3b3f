package com.norvetra.lanviria.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.ArticleListModel;

/**
 * Holds the bean, holder and image that were bound to the row. A tap forwards them with the
 * clicked view to ArticleListAdapter.onPraiseClick, which does the work.
 */
final class ArticleClickListener implements View.OnClickListener {
  private final ArticleListAdapter adapter;
  private final ArticleListModel.ArticleListBean bean;
  private final BaseViewHolder holder;
  private final ImageView image;

  private ArticleClickListener(ArticleListAdapter adapter,
      ArticleListModel.ArticleListBean bean, BaseViewHolder holder, ImageView image) {
    this.adapter = adapter;
    this.bean = bean;
    this.holder = holder;
    this.image = image;
  }

  public static View.OnClickListener create(ArticleListAdapter adapter,
      ArticleListModel.ArticleListBean bean, BaseViewHolder holder, ImageView image) {
    return new ArticleClickListener(adapter, bean, holder, image);
  }

  @Override public void onClick(View view) {
    ArticleListAdapter.onPraiseClick(adapter, bean, holder, image, view);
  }
}
