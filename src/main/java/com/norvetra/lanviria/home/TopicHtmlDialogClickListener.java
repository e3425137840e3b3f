/*
 * Click listener that holds the TopicHtmlActivity and CustomDialog given to create. On each click
 * it passes both, together with the clicked view, to the static
 * TopicHtmlActivity.handleDialogClick.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.widget.CustomDialog;

final class TopicHtmlDialogClickListener implements View.OnClickListener {
  private final TopicHtmlActivity activity;

  private final CustomDialog dialog;

  private TopicHtmlDialogClickListener(TopicHtmlActivity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TopicHtmlActivity activity,
      CustomDialog dialog) {
    return new TopicHtmlDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    TopicHtmlActivity.handleDialogClick(activity, dialog, view);
  }
}
