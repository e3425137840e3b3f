/*
 * Click handler for the result dialog's left button. It closes the dialog and then clears the
 * submit form so another question can be written.
 */
package com.norvetra.lanviria.home.game;

import android.app.AlertDialog;
import android.view.View;

final class ExamGameSubmitResetListener implements View.OnClickListener {
  private final ExamGameSubmitActivity activity;
  private final AlertDialog dialog;

  private ExamGameSubmitResetListener(ExamGameSubmitActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ExamGameSubmitActivity activity, AlertDialog dialog) {
    return new ExamGameSubmitResetListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    // The reset clears the options, title and chosen answer but not the edit-mode question.
    activity.resetForm();
  }
}
