/*
 * Click listener bound to one AdActivity; each click passes that activity and the clicked view to
 * AdActivity.access$4800.
 */
package com.norvetra.lanviria.common;

import android.view.View;

final class AdClickListener implements View.OnClickListener{
  private final AdActivity activity;

  private AdClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    AdActivity.access$4800(activity, view);
  }
}
