/*
 * Forwards every click on the view it is attached to to ActivitiesFragment.onViewClicked, passing
 * the clicked view along.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ActivitiesFragmentClickListener implements View.OnClickListener {
  private final ActivitiesFragment fragment;

  private ActivitiesFragmentClickListener(
    ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onViewClicked(view);
  }

  public static View.OnClickListener create(
      ActivitiesFragment fragment) {
    // Returns a new listener bound to the given fragment.
    return new ActivitiesFragmentClickListener(fragment);
  }
}
