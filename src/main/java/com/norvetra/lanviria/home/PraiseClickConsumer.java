/*
 * An RxJava Consumer for clicks on a row's praise view. It starts the praise request through
 * ShortVideoAdapter.praise and hands over the row's holder, so the label can be updated when the
 * request succeeds.
 */
package com.norvetra.lanviria.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.ArticleListModel;

final class PraiseClickConsumer implements io.reactivex.functions.Consumer{
  private final ShortVideoAdapter adapter;
  private final BaseViewHolder holder;
  private final ArticleListModel.ArticleListBean bean;

  private PraiseClickConsumer(ShortVideoAdapter adapter, BaseViewHolder holder, ArticleListModel.ArticleListBean bean) {
    this.adapter = adapter;
    this.holder = holder;
    this.bean = bean;
  }

  public static io.reactivex.functions.Consumer create(ShortVideoAdapter adapter, BaseViewHolder holder, ArticleListModel.ArticleListBean bean) {
    return new PraiseClickConsumer(adapter, holder, bean);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The click count is read from the bean at click time and becomes the base that
    // updatePraiseView adds one to.
    adapter.praise(holder,bean.getId(),bean.getClick(),bean);}
}
