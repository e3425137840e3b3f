/*
 * Share callback for ExamGameOverActivity. When a share succeeds, it passes the activity and the
 * platform that was shared to a static method of ExamGameOverActivity. Only success is handled
 * here.
 */
package com.norvetra.lanviria.home.game;

import com.norvetra.lanviria.model.manager.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ExamGameOverShareListener implements ShareManager.ShareListener {
  private final ExamGameOverActivity activity;

  private ExamGameOverShareListener(ExamGameOverActivity activity) {
    this.activity = activity;
  }

  public static ShareManager.ShareListener create(ExamGameOverActivity activity) {
    return new ExamGameOverShareListener(activity);
  }

  @Override
  public void onSuccess(SHARE_MEDIA share_media) {
    ExamGameOverActivity.access$4800(activity, share_media);
  }
}
