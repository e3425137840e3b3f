/*
 * Handles the comment popup's send button: empty text shows a toast and leaves the popup open;
 * otherwise the popup is closed and the text goes to its listener, if one is set.
 */
package com.norvetra.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvetra.util.common.CommonUtils;

final class SendClickListener implements View.OnClickListener {
  private final CommentPopupWindow popup;
  private final EditText text;

  private SendClickListener(CommentPopupWindow popup, EditText text) {
    this.popup = popup;
    this.text = text;
  }

  public static View.OnClickListener create(CommentPopupWindow popup, EditText text) {
    return new SendClickListener(popup,text);
  }

  @Override
  public void onClick(View view) {

      // Only zero-length text counts as empty, so text of spaces alone is sent.
      if (TextUtils.isEmpty(text.getText().toString())){
          CommonUtils.showToast("请输入评论内容");
      }else{
          popup.dismissIfNotFinishing();
          //回调输入的评论内容
          if(popup.commentSendListener != null )
              popup.commentSendListener.onCommentSend(text.getText().toString());
      }


  }
}
