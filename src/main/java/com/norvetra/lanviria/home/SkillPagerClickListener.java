/*
 * Binds a click to a skip target: the listener keeps the pager and skip bean given at creation and
 * passes both, with the clicked view, to the pager's skip handler.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.db.bean.InfoSkipBean;

final class SkillPagerClickListener implements View.OnClickListener {
  private final SkillViewPager pager;
  private final InfoSkipBean skipInfo;

  private SkillPagerClickListener(SkillViewPager pager, InfoSkipBean skipInfo) {
    this.pager = pager;
    this.skipInfo = skipInfo;
  }

  public static View.OnClickListener create(SkillViewPager pager, InfoSkipBean skipInfo) {
    return new SkillPagerClickListener(pager, skipInfo);
  }

  @Override
  public void onClick(View view) {
    pager.handleSkip(skipInfo, view);
  }
}
