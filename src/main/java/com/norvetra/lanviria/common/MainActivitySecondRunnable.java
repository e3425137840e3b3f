/*
 * Runnable bound to one MainActivity; each run passes that activity to MainActivity.access$6700,
 * and create is the only way to build one.
 */
package com.norvetra.lanviria.common;

final class MainActivitySecondRunnable implements Runnable{
  private final MainActivity activity;

  private MainActivitySecondRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainActivitySecondRunnable(activity);
  }

  @Override
  public void run() {
    MainActivity.access$6700(activity);
  }
}
