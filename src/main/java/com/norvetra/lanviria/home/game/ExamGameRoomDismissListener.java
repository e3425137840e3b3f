/*
 * Dismiss listener for a dialog on ExamGameRoomActivity. When the dialog closes, it passes the
 * activity and that dialog to a static method of ExamGameRoomActivity.
 */
package com.norvetra.lanviria.home.game;

import android.content.DialogInterface;

final class ExamGameRoomDismissListener implements DialogInterface.OnDismissListener {
  private final ExamGameRoomActivity activity;

  private ExamGameRoomDismissListener(ExamGameRoomActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(ExamGameRoomActivity activity) {
    return new ExamGameRoomDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    ExamGameRoomActivity.access$6500(activity, dialogInterface);
  }
}
