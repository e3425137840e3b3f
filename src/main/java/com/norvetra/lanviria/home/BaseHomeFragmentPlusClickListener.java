/*
 * Turns a click on a view into a call on the home fragment's plus handler, passing the plus entry
 * captured at creation and the clicked view.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.HomeIndexModel;

final class BaseHomeFragmentPlusClickListener implements View.OnClickListener {

  private final BaseHomeFragment fragment;
  private final HomeIndexModel.TabsBean.PlusBean plus;

  private BaseHomeFragmentPlusClickListener(BaseHomeFragment fragment, HomeIndexModel.TabsBean.PlusBean plus) {
    this.fragment = fragment;
    this.plus = plus;
  }

  /**
   * Each call builds a new listener, so separate plus entries keep separate bindings.
   */
  public static View.OnClickListener create(BaseHomeFragment fragment, HomeIndexModel.TabsBean.PlusBean plus) {
    return new BaseHomeFragmentPlusClickListener(fragment, plus);
  }

  @Override
  public void onClick(View view) {
    fragment.handlePlusClick(plus, view);
  }
}
