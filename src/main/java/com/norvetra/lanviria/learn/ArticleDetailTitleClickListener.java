/*
 * Sends a click to the single-argument ArticleDetailHtmlActivity.onClick, which keeps it apart
 * from that class's other onClick overloads. Instances come only from create.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ArticleDetailTitleClickListener implements View.OnClickListener {

  private final ArticleDetailHtmlActivity activity;

  private ArticleDetailTitleClickListener(ArticleDetailHtmlActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ArticleDetailHtmlActivity activity) {
    return new ArticleDetailTitleClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
