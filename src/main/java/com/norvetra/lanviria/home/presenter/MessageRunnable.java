/*
 * Captures a GroupChatPresenter and an EMMessage at creation, so that a call to
 * GroupChatPresenter.handleMessage with both can be posted as a Runnable.
 */
package com.norvetra.lanviria.home.presenter;

import com.hyphenate.chat.EMMessage;

final class MessageRunnable implements Runnable {
  private final GroupChatPresenter presenter;
  private final EMMessage message;

  private MessageRunnable(GroupChatPresenter presenter, EMMessage message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Runnable create(GroupChatPresenter presenter, EMMessage message) {
    return new MessageRunnable(presenter, message);
  }

  @Override public void run() {
    GroupChatPresenter.handleMessage(presenter, message);
  }
}
