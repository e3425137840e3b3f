/*
 * A click listener bound to one ShortVideoCommentDialogActivity; each click passes that activity
 * and the clicked view to the activity's static access$6500 method.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class CommentDialogClickListener3 implements View.OnClickListener{
  private final ShortVideoCommentDialogActivity activity;

  private CommentDialogClickListener3(ShortVideoCommentDialogActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener for the given activity.
   */
  public static View.OnClickListener create(ShortVideoCommentDialogActivity activity) {
    return new CommentDialogClickListener3(activity);
  }

  @Override
  public void onClick(View v) {
    ShortVideoCommentDialogActivity.access$6500(activity,v);}
}
