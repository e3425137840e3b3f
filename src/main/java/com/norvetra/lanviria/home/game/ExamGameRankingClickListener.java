/*
 * Each listener is made through create, holds one ranking activity and one member, and opens that
 * member's home through SkipHelper using the member's uid when clicked. The activity is used as
 * the context for the navigation.
 */
package com.norvetra.lanviria.home.game;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.util.common.SkipHelper;

/**
 * Click handler bound to one ranked member; opens that member's home from
 * ExamGameRankingListActivity.
 */
final class ExamGameRankingClickListener implements View.OnClickListener {
  private final ExamGameRankingListActivity activity;
  private final GameRankBean.MemberBean member;

  private ExamGameRankingClickListener(ExamGameRankingListActivity activity,
      GameRankBean.MemberBean member) {
    this.activity = activity;
    this.member = member;
  }

  public static View.OnClickListener create(ExamGameRankingListActivity activity,
      GameRankBean.MemberBean member) {
    return new ExamGameRankingClickListener(activity, member);
  }

  @Override
  public void onClick(View view) {
    // The uid is read on each click, not when the listener is made.
    SkipHelper.openUserFriend(activity, member.getUid());
  }
}
