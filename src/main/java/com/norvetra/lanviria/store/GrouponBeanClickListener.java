/*
 * Click listener bound to one activity bean: each click passes the captured GrouponListActivity,
 * that bean and the clicked view to GrouponListActivity.onGrouponBeanClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.model.ActivityInfoModel;

final class GrouponBeanClickListener implements View.OnClickListener {
  private final GrouponListActivity activity;

  private final ActivityInfoModel.ActivityBean bean;

  private GrouponBeanClickListener(GrouponListActivity activity, ActivityInfoModel.ActivityBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  /**
   * Create one per bean so each view's clicks carry its own item.
   */
  public static View.OnClickListener create(GrouponListActivity activity,
      ActivityInfoModel.ActivityBean bean) {
    return new GrouponBeanClickListener(activity, bean);
  }

  @Override
  public void onClick(View view) {
    GrouponListActivity.onGrouponBeanClick(activity, bean, view);
  }
}
