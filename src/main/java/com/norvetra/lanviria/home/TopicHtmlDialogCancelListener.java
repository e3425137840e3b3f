/*
 * Click listener that holds the TopicHtmlActivity and CustomDialog given to create. On each click
 * it passes both, together with the clicked view, to the static
 * TopicHtmlActivity.handleDialogCancel.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.widget.CustomDialog;

final class TopicHtmlDialogCancelListener implements View.OnClickListener {
  private final TopicHtmlActivity activity;

  private final CustomDialog dialog;

  private TopicHtmlDialogCancelListener(TopicHtmlActivity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TopicHtmlActivity activity,
      CustomDialog dialog) {
    return new TopicHtmlDialogCancelListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    TopicHtmlActivity.handleDialogCancel(activity, dialog, view);
  }
}
