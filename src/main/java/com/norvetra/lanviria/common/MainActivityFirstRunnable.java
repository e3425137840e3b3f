/*
 * Runnable bound to one MainActivity; each run passes that activity to MainActivity.access$6500,
 * and create is the only way to build one.
 */
package com.norvetra.lanviria.common;

final class MainActivityFirstRunnable implements Runnable{
  private final MainActivity activity;

  private MainActivityFirstRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainActivityFirstRunnable(activity);
  }

  @Override
  public void run() {
    MainActivity.access$6500(activity);
  }
}
