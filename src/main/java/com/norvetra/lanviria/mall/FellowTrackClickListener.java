/*
 * Stateless shared listener: the one instance from getInstance sends every click to the static
 * FellowFragment.onClickTrack and holds no fragment reference.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class FellowTrackClickListener implements View.OnClickListener {

  private static final FellowTrackClickListener INSTANCE = new FellowTrackClickListener();

  private FellowTrackClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View v) {
    FellowFragment.onClickTrack(v);
  }
}
