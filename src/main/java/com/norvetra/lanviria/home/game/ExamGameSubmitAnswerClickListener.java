/*
 * Tick handler for one option row on the submit screen. It toggles that row's check and records
 * the row's tagged index, or -1 if the row was unticked, as the activity's selectedIndex. It then
 * has the activity uncheck every other row.
 */
package com.norvetra.lanviria.home.game;

import android.view.View;

import com.norvetra.ui.customview.GameAnswerSubmitView;

final class ExamGameSubmitAnswerClickListener implements View.OnClickListener {
  private final ExamGameSubmitActivity activity;
  private final GameAnswerSubmitView view;

  private ExamGameSubmitAnswerClickListener(ExamGameSubmitActivity activity,
      GameAnswerSubmitView view) {
    this.activity = activity;
    this.view = view;
  }

  public static View.OnClickListener create(ExamGameSubmitActivity activity,
      GameAnswerSubmitView view) {
    return new ExamGameSubmitAnswerClickListener(activity, view);
  }

  @Override
  public void onClick(View view) {
    this.view.getQsEnsureTv().toggle();
    if (this.view.isEnsureChecked()) {
      // For example, ticking row 1 while row 3 was chosen sets selectedIndex to 1. uncheckOthers
      // then clears rows 0, 2 and 3, so at most one row stays ticked.
      activity.selectedIndex = (Integer) this.view.getTag();
    } else {
      activity.selectedIndex = -1;
    }
    activity.uncheckOthers();
  }
}
