/*
 * Click listener that hands the clicked view to ArticleDetailVideoSkipActivity.renew.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ArticleDetailVideoSkipClickListener implements View.OnClickListener {
  private final ArticleDetailVideoSkipActivity activity;

  private ArticleDetailVideoSkipClickListener(
    ArticleDetailVideoSkipActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.renew(view);
  }

  /**
   * Returns a fresh listener bound to the given activity, which it references for as long as a
   * view holds the listener.
   */
  public static View.OnClickListener create(
      ArticleDetailVideoSkipActivity activity) {
    return new ArticleDetailVideoSkipClickListener(activity);
  }
}
