/*
 * Click listener that passes each click to the fragment's silentlyPopTrack with the clicked view;
 * instances come only from create.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class FellowButtonClickListener implements View.OnClickListener {

  private final FellowFragment fragment;

  private FellowButtonClickListener(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FellowFragment fragment) {
    return new FellowButtonClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.silentlyPopTrack(v);
  }
}
