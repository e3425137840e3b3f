/*
 * Runnable that calls PublishVideoActivity.access$6500 on the activity given to create each time
 * it runs. It holds only that activity reference.
 */
package com.norvetra.lanviria.home.video;

final class PublishVideoRunnable implements Runnable {
  private final PublishVideoActivity activity;

  private PublishVideoRunnable(PublishVideoActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PublishVideoActivity activity) {
    return new PublishVideoRunnable(activity);
  }

  @Override
  public void run() {
    PublishVideoActivity.access$6500(activity);
  }
}
