/*
 * Click listener that hands the clicked view to ArticleDetailVideoSkipActivity.tideRank.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ArticleDetailVideoSkipClickListener2 implements View.OnClickListener {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipClickListener2(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.tideRank(view);
  }

  /**
   * Each call builds a new listener that references the given activity for as long as a view keeps
   * it.
   */
  public static View.OnClickListener create(
      ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipClickListener2(activity);
  }
}
