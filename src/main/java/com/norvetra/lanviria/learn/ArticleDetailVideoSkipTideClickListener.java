/*
 * Click listener that passes its stored TideBean, together with the clicked view, to
 * ArticleDetailVideoSkipActivity.isTideRank.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.lanviria.db.bean.TideBean;

final class ArticleDetailVideoSkipTideClickListener implements View.OnClickListener {
  private final ArticleDetailVideoSkipActivity activity;

  /**
   * Captured when the listener is created, so every later click uses this same bean, even if the
   * list behind it changes.
   */
  private final TideBean bean;

  private ArticleDetailVideoSkipTideClickListener(
    ArticleDetailVideoSkipActivity activity, TideBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override public void onClick(View view) {
    activity.isTideRank(bean, view);
  }

  public static View.OnClickListener create(ArticleDetailVideoSkipActivity activity,
      TideBean bean) {
    return new ArticleDetailVideoSkipTideClickListener(activity, bean);
  }
}
