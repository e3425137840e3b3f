package com.norvetra.lanviria.home.game;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.util.common.SkipHelper;

/**
 * Item-level click handler for one ranked member; opens that member's home, as
 * ExamGameRankingListActivity's own name and avatar taps do.
 */
final class ExamGameRankingItemClickListener implements View.OnClickListener {
  private final ExamGameRankingListActivity activity;
  private final GameRankBean.MemberBean member;

  private ExamGameRankingItemClickListener(ExamGameRankingListActivity activity,
      GameRankBean.MemberBean member) {
    this.activity = activity;
    this.member = member;
  }

  public static View.OnClickListener create(ExamGameRankingListActivity activity,
      GameRankBean.MemberBean member) {
    return new ExamGameRankingItemClickListener(activity, member);
  }

  @Override
  public void onClick(View view) {
    SkipHelper.openUserFriend(activity, member.getUid());
  }
}
