/*
 * Forwards clicks, with the view, to PublishVideoActivity.access$6400 on the stored activity. The
 * constructor is private, so create is the only way in.
 */
package com.norvetra.lanviria.home.video;

import android.view.View;

final class PublishVideoClickListener implements View.OnClickListener {
  private final PublishVideoActivity activity;

  private PublishVideoClickListener(PublishVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PublishVideoActivity activity) {
    return new PublishVideoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    PublishVideoActivity.access$6400(activity, view);
  }
}
