/*
 * Captures a GroupChatPresenter, a list, a flag and a boolean array at creation, and passes them
 * unchanged to GroupChatPresenter.handleList when run.
 */
package com.norvetra.lanviria.home.presenter;

import java.util.List;

final class ListRunnable implements Runnable {
  private final GroupChatPresenter presenter;
  private final List list;
  private final boolean flag;
  /**
   * The array is held by reference, so the creator sees any element changes made during handling.
   */
  private final boolean[] flags;

  private ListRunnable(GroupChatPresenter presenter, List list, boolean flag, boolean[] flags) {
    this.presenter = presenter;
    this.list = list;
    this.flag = flag;
    this.flags = flags;
  }

  public static Runnable create(GroupChatPresenter presenter, List list, boolean flag, boolean[] flags) {
    return new ListRunnable(presenter, list, flag, flags);
  }

  @Override public void run() {
    GroupChatPresenter.handleList(presenter, list, flag, flags);
  }
}
