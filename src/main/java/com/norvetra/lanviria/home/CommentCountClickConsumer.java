/*
 * An RxJava Consumer that, on a click on a row's comment-count view, opens the video detail screen
 * by calling ShortVideoAdapter.openVideoDetail with the bean's id and thumb and the video fields
 * captured when the row was bound.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.model.ArticleListModel;

final class CommentCountClickConsumer implements io.reactivex.functions.Consumer{
  private final ShortVideoAdapter adapter;
  private final ArticleListModel.ArticleListBean bean;
  private final String url;
  private final String fetch;
  private final String title;
  private final String real;
  private final String type;

  private CommentCountClickConsumer(ShortVideoAdapter adapter, ArticleListModel.ArticleListBean bean, String url, String fetch, String title, String real, String type) {
    this.adapter = adapter;
    this.bean = bean;
    this.url = url;
    this.fetch = fetch;
    this.title = title;
    this.real = real;
    this.type = type;
  }

  public static io.reactivex.functions.Consumer create(ShortVideoAdapter adapter, ArticleListModel.ArticleListBean bean, String url, String fetch, String title, String real, String type) {
    return new CommentCountClickConsumer(adapter, bean, url, fetch, title, real, type);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The emitted click object is ignored. Id and thumb are read from the bean when the click
    // arrives, and the other values are the ones captured at bind.
    adapter.openVideoDetail(bean.getId(),bean.getThumb(),url,fetch,title,real,type);}
}
