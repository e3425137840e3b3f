/*
 * Forwards each click, with the clicked view, to the general click handler of the small video
 * preview activity given at creation.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class SmallVideoPreviewClickListener implements View.OnClickListener {
  private final SmallVideoPreviewActivity activity;

  private SmallVideoPreviewClickListener(SmallVideoPreviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SmallVideoPreviewActivity activity) {
    return new SmallVideoPreviewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
      activity.handleClick(view);
  }
}
