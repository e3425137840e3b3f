/*
 * Click handler for ExamGameRoomActivity. Every click passes the activity and the clicked view to
 * one static method of ExamGameRoomActivity.
 */
package com.norvetra.lanviria.home.game;

import android.view.View;

final class ExamGameRoomClickListener implements View.OnClickListener {
  private final ExamGameRoomActivity activity;

  private ExamGameRoomClickListener(ExamGameRoomActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ExamGameRoomActivity activity) {
    return new ExamGameRoomClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ExamGameRoomActivity.access$6200(activity, view);
  }
}
