package com.norvetra.lanviria.home.video;

import android.view.View;

/**
 * Click listener that passes the clicked view to VideoTabActivity.onAlbumTabClick for its owner
 * activity.
 */
final class VideoTabClickListener implements View.OnClickListener {
  private final VideoTabActivity owner;

  private VideoTabClickListener(VideoTabActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(VideoTabActivity owner) {
    return new VideoTabClickListener(owner);
  }

  @Override public void onClick(View view) {
    VideoTabActivity.onAlbumTabClick(owner, view);
  }
}
