/*
 * Click listener that passes the CustomDialog captured at creation and the clicked view to
 * ArticleDetailVideoSkipActivity.cancel.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.widget.CustomDialog;

final class ArticleDetailVideoSkipWidgetClickListener implements View.OnClickListener {
  private final ArticleDetailVideoSkipActivity activity;

  /**
   * Fixed per instance, so each dialog needs its own listener from create for clicks to reach the
   * activity with the right dialog.
   */
  private final CustomDialog dialog;

  private ArticleDetailVideoSkipWidgetClickListener(
    ArticleDetailVideoSkipActivity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.cancel(dialog, view);
  }

  public static View.OnClickListener create(ArticleDetailVideoSkipActivity activity,
      CustomDialog dialog) {
    return new ArticleDetailVideoSkipWidgetClickListener(activity, dialog);
  }
}
