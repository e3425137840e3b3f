/*
 * Stateless shared Runnable: getInstance always returns the single INSTANCE. Its run calls
 * TrimVideoActivity.TrimVideoHandler.access$3800 with no arguments.
 */
package com.norvetra.lanviria.home.video;

final class TrimVideoRunnable implements Runnable {
  private static final TrimVideoRunnable INSTANCE = new TrimVideoRunnable();

  private TrimVideoRunnable() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    TrimVideoActivity.TrimVideoHandler.access$3800();
  }
}
