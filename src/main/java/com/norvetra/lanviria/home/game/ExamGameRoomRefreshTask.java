/*
 * Runnable that, on each run, calls a static method of ExamGameRoomActivity for the room's refresh
 * step with the held activity.
 */
package com.norvetra.lanviria.home.game;

final class ExamGameRoomRefreshTask implements Runnable {
  private final ExamGameRoomActivity activity;

  private ExamGameRoomRefreshTask(ExamGameRoomActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ExamGameRoomActivity activity) {
    return new ExamGameRoomRefreshTask(activity);
  }

  @Override
  public void run() {
    ExamGameRoomActivity.access$6400(activity);
  }
}
