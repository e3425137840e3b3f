/*
 * Click handler for the result dialog's right button. It closes the dialog, opens the game room
 * and finishes the submit screen.
 */
package com.norvetra.lanviria.home.game;

import android.app.AlertDialog;
import android.view.View;

final class ExamGameSubmitRoomListener implements View.OnClickListener {
  private final ExamGameSubmitActivity activity;
  private final AlertDialog dialog;

  private ExamGameSubmitRoomListener(ExamGameSubmitActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ExamGameSubmitActivity activity, AlertDialog dialog) {
    return new ExamGameSubmitRoomListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    // Dismissing before finish closes the dialog while its activity is still alive.
    dialog.dismiss();
    ExamGameRoomActivity.start(activity);
    activity.finish();
  }
}
