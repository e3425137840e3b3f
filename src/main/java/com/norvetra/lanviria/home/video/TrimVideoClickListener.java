/*
 * Click listener bound to one TrimVideoActivity and one fixed position. Each click calls
 * TrimVideoActivity.access$9400 with that position and the clicked view, so a separate instance is
 * needed for each position.
 */
package com.norvetra.lanviria.home.video;

import android.view.View;

final class TrimVideoClickListener implements View.OnClickListener {
  private final TrimVideoActivity activity;

  private final int position;

  private TrimVideoClickListener(TrimVideoActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static View.OnClickListener create(TrimVideoActivity activity, int position) {
    return new TrimVideoClickListener(activity, position);
  }

  @Override
  public void onClick(View view) {
    TrimVideoActivity.access$9400(activity, position, view);
  }
}
