package com.norvetra.lanviria.mall.fragment;

import android.view.View;

/**
 * Forwards every click to the fragment's onClick, passing the clicked view unchanged.
 */
final class MallInfoClickListener implements View.OnClickListener {
  private final MallInfoFragment fragment;

  private MallInfoClickListener(MallInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }

  /**
   * Only way to create one, because the constructor is private.
   */
  public static View.OnClickListener create(MallInfoFragment fragment) {
    return new MallInfoClickListener(fragment);
  }
}
