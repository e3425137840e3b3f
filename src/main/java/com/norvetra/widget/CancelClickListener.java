/*
 * Click handler for the comment popup's cancel button; it closes the popup unless the activity is
 * finishing, and callers get it only through create.
 */
package com.norvetra.widget;

import android.view.View;

/**
 * 取消按钮的点击监听
 */
final class CancelClickListener implements View.OnClickListener {
  private final CommentPopupWindow popup;

  private CancelClickListener(CommentPopupWindow popup) {
    this.popup = popup;
  }

  public static View.OnClickListener create(CommentPopupWindow popup) {
    return new CancelClickListener(popup);
  }

  @Override
  public void onClick(View view) {
    popup.dismissIfNotFinishing();
  }
}
