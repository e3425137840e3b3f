/*
 * Turns a view click into a call to ActivitiesFragment.onClick with the ActivityBean bound at
 * creation, so the fragment learns which item was tapped. The constructor is private, so create is
 * the only way to build one.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.lanviria.model.ActivitiesModel;

final class ActivityBeanClickListener implements View.OnClickListener {

  private final ActivitiesFragment fragment;
  private final ActivitiesModel.ActivityBean bean;

  private ActivityBeanClickListener(ActivitiesFragment fragment, ActivitiesModel.ActivityBean bean) {
    this.fragment = fragment;
    this.bean = bean;
  }

  public static View.OnClickListener create(ActivitiesFragment fragment, ActivitiesModel.ActivityBean bean) {
    return new ActivityBeanClickListener(fragment, bean);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(bean, view);
  }
}
