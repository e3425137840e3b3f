/*
 * Forwards each click on a view to AddFishingActivity.handleDialogClick together with the
 * AlertDialog captured at creation; instances come only from the static create factory because the
 * constructor is private.
 */
package com.norvetra.lanviria.add;

import android.app.AlertDialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
  private final AddFishingActivity activity;
  private final AlertDialog dialog;

  private DialogClickListener(AddFishingActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AddFishingActivity activity, AlertDialog dialog) {
    return new DialogClickListener(activity, dialog);
  }

  @Override 
  public void onClick(View v) {
    activity.handleDialogClick(dialog, v);
  }
}
