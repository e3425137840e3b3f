/*
 * Turns a View click into a call to the static NewArticleListPresenter.handleFabClick, passing the
 * presenter captured at creation and the clicked view.
 */
package com.norvetra.lanviria.learn.presenter;

import android.view.View;

final class ArticleListClickListener implements View.OnClickListener {
  private final NewArticleListPresenter presenter;

  private ArticleListClickListener(NewArticleListPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(NewArticleListPresenter presenter) {
    return new ArticleListClickListener(presenter);
  }

  @Override public void onClick(View v) {
    NewArticleListPresenter.handleFabClick(presenter, v);
  }
}
