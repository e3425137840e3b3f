/*
 * Click listener that holds a MallUpActivity and an AlertDialog. Each click passes the activity,
 * the dialog and the clicked view to MallUpActivity.access$6300, and instances are made only
 * through create.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.view.View;

final class MallUpDialogClickListener implements View.OnClickListener {
  private final MallUpActivity activity;

  private final AlertDialog dialog;

  private MallUpDialogClickListener(MallUpActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(MallUpActivity activity, AlertDialog dialog) {
    return new MallUpDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    MallUpActivity.access$6300(activity, dialog, view);
  }
}
