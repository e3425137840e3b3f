package com.norvetra.lanviria.home.game;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameRankBean;

/**
 * Item-level click handler for one ranked member; forwards to a separate
 * ExamGameRankingListActivity handler.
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
    ExamGameRankingListActivity.access$4000(activity, member, view);
  }
}
