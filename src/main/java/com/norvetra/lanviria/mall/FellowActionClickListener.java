/*
 * Click listener that passes every click to the fragment's onActionClick with the clicked view;
 * create builds it around the fragment.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class FellowActionClickListener implements View.OnClickListener {

  private final FellowFragment fragment;

  private FellowActionClickListener(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FellowFragment fragment) {
    return new FellowActionClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onActionClick(v);
  }
}
