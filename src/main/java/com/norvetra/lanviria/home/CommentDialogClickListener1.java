/*
 * A click listener bound to one ShortVideoCommentDialogActivity; each click passes that activity
 * and the clicked view to the activity's static access$6300 method.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class CommentDialogClickListener1 implements View.OnClickListener{
  private final ShortVideoCommentDialogActivity activity;

  private CommentDialogClickListener1(ShortVideoCommentDialogActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener for the given activity.
   */
  public static View.OnClickListener create(ShortVideoCommentDialogActivity activity) {
    return new CommentDialogClickListener1(activity);
  }

  @Override
  public void onClick(View v) {
    ShortVideoCommentDialogActivity.access$6300(activity,v);}
}
