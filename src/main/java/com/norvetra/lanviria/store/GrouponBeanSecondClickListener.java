package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.model.ActivityInfoModel;

/**
 * Same capture as GrouponBeanClickListener, for the buy button: opens the bean's goods detail;
 * create one per bean so each view's clicks carry its own item.
 */
final class GrouponBeanSecondClickListener implements View.OnClickListener {
  private final GrouponListActivity activity;

  private final ActivityInfoModel.ActivityBean bean;

  private GrouponBeanSecondClickListener(GrouponListActivity activity,
      ActivityInfoModel.ActivityBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  public static View.OnClickListener create(GrouponListActivity activity,
      ActivityInfoModel.ActivityBean bean) {
    return new GrouponBeanSecondClickListener(activity, bean);
  }

  @Override
  public void onClick(View view) {
    NewCommodityDetailActivity.start(activity, bean.getGoods_id());
  }
}
