package com.norvetra.lanviria.home.video;

import android.view.View;

/**
 * Second click listener for VideoTabActivity; clicks go to onShotTabClick, not to onAlbumTabClick.
 */
final class VideoTabSecondClickListener implements View.OnClickListener {
  private final VideoTabActivity owner;

  private VideoTabSecondClickListener(VideoTabActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(VideoTabActivity owner) {
    return new VideoTabSecondClickListener(owner);
  }

  @Override public void onClick(View view) {
    VideoTabActivity.onShotTabClick(owner, view);
  }
}
