package com.norvetra.lanviria.home.video;

import android.view.View;

/**
 * Click listener that hands each clicked view to VideoSelectFragment.onReturnClick for its owner
 * fragment.
 */
final class VideoSelectClickListener implements View.OnClickListener {
  private final VideoSelectFragment owner;

  private VideoSelectClickListener(VideoSelectFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(VideoSelectFragment owner) {
    return new VideoSelectClickListener(owner);
  }

  @Override public void onClick(View view) {
    VideoSelectFragment.onReturnClick(owner, view);
  }
}
