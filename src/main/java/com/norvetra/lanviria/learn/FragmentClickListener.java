/*
 * Passes a click straight to ActivitiesFragment.onClick with the clicked view, and the fragment is
 * captured once through create.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {

  private final ActivitiesFragment fragment;

  private FragmentClickListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ActivitiesFragment fragment) {
    return new FragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
