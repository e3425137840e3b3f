/*
 * Wraps the preview activity's start-play call in a Runnable so it can be posted or scheduled;
 * playback starts only when run is called.
 */
package com.norvetra.lanviria.home;

final class SmallVideoPreviewStartRunnable implements Runnable {
  private final SmallVideoPreviewActivity activity;

  private SmallVideoPreviewStartRunnable(SmallVideoPreviewActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SmallVideoPreviewActivity activity) {
    return new SmallVideoPreviewStartRunnable(activity);
  }

  @Override
  public void run() {
    activity.startPlay();
  }
}
