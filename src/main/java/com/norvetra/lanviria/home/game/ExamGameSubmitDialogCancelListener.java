/*
 * Click handler for the result dialog's cancel button. It only dismisses the dialog and leaves the
 * submit form as it was.
 */
package com.norvetra.lanviria.home.game;

import android.app.AlertDialog;
import android.view.View;

final class ExamGameSubmitDialogCancelListener implements View.OnClickListener {
  private final AlertDialog dialog;

  private ExamGameSubmitDialogCancelListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new ExamGameSubmitDialogCancelListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
