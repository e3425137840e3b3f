/*
 * Links the comment popup to the short video fragment, handing the text given to the send callback
 * straight to the fragment's comment handler without checking or trimming it.
 */
package com.norvetra.lanviria.home;

import com.norvetra.widget.CommentPopupWindow;

final class ShortVideoFragmentTextConsumer
        implements CommentPopupWindow.OnCommentSendListener {

  private final ShortVideoFragment fragment;

  private ShortVideoFragmentTextConsumer(ShortVideoFragment fragment) {
    this.fragment = fragment;
  }

  public static CommentPopupWindow.OnCommentSendListener create(ShortVideoFragment fragment) {
    return new ShortVideoFragmentTextConsumer(fragment);
  }

  @Override
  public void onCommentSend(String text) {
    fragment.handleComment(text);
  }
}
