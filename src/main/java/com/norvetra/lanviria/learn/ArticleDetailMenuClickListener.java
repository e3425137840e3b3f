/*
 * Sends a click to ArticleDetailHtmlActivity.onMenuClick with the clicked view. The activity is
 * captured at creation, and create is the only way to build one.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ArticleDetailMenuClickListener implements View.OnClickListener {

  private final ArticleDetailHtmlActivity activity;

  private ArticleDetailMenuClickListener(ArticleDetailHtmlActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ArticleDetailHtmlActivity activity) {
    return new ArticleDetailMenuClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onMenuClick(view);
  }
}
