/*
 * Click listener that passes the CustomDialog captured at creation and the clicked view to the
 * activity's lambda$collection$0.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.widget.CustomDialog;

final class ArticleDetailVideoSkipWidgetClickListener3 implements View.OnClickListener {
  private final ArticleDetailVideoSkipActivity activity;

  /**
   * Bound once in the constructor, so each dialog needs its own listener from create for clicks to
   * carry the right dialog.
   */
  private final CustomDialog dialog;

  private ArticleDetailVideoSkipWidgetClickListener3(
    ArticleDetailVideoSkipActivity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.lambda$collection$0(dialog, view);
  }

  public static View.OnClickListener create(ArticleDetailVideoSkipActivity activity,
      CustomDialog dialog) {
    return new ArticleDetailVideoSkipWidgetClickListener3(activity, dialog);
  }
}
