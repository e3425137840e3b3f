/*
 * Runnable that, on each run, calls a static method of ExamGameRoomActivity for the room's start
 * step.
 */
package com.norvetra.lanviria.home.game;

final class ExamGameRoomStartTask implements Runnable {
  private final ExamGameRoomActivity activity;

  private ExamGameRoomStartTask(ExamGameRoomActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ExamGameRoomActivity activity) {
    return new ExamGameRoomStartTask(activity);
  }

  @Override
  public void run() {
    ExamGameRoomActivity.access$6300(activity);
  }
}
