/*
 * Forwards each click on a view it is set on, with that view, to the preview activity's
 * action-click handler, which is separate from its general click handler.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class SmallVideoPreviewActionClickListener implements View.OnClickListener {
  private final SmallVideoPreviewActivity activity;

  private SmallVideoPreviewActionClickListener(SmallVideoPreviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SmallVideoPreviewActivity activity) {
    return new SmallVideoPreviewActionClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleActionClick(view);
  }
}
