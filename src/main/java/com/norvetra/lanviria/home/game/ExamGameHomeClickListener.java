/*
 * Click handler bound to one game-index item on ExamGameHomeActivity. On each click it passes the
 * activity, that item's bean and the clicked view to a static method of ExamGameHomeActivity,
 * which does the actual work.
 */
package com.norvetra.lanviria.home.game;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameIndexBean;

final class ExamGameHomeClickListener implements View.OnClickListener {
  private final ExamGameHomeActivity activity;
  private final GameIndexBean.ItemBean bean;

  private ExamGameHomeClickListener(ExamGameHomeActivity activity, GameIndexBean.ItemBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  /**
   * Each listener holds one activity and one bean, so every item view needs its own listener.
   */
  public static View.OnClickListener create(ExamGameHomeActivity activity,
      GameIndexBean.ItemBean bean) {
    return new ExamGameHomeClickListener(activity, bean);
  }

  @Override
  public void onClick(View view) {
    ExamGameHomeActivity.access$4000(activity, bean, view);
  }
}
