/*
 * Holds an owner and a path, and when run passes both to TrimVideoActivity$11.access$4000, so that
 * call can be posted and made later by whichever thread runs it.
 */
package com.norvetra.lanviria.home.video;

final class VideoTrimRunnable implements Runnable {
  private final TrimVideoActivity$11 owner;
  private final String path;

  private VideoTrimRunnable(TrimVideoActivity$11 owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  public static Runnable create(TrimVideoActivity$11 owner, String path) {
    return new VideoTrimRunnable(owner, path);
  }

  @Override public void run() {
    TrimVideoActivity$11.access$4000(owner, path);
  }
}
