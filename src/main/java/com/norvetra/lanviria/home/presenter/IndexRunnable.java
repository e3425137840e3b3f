/*
 * Wraps a GroupChatPresenter and an int, both fixed at creation, so that a call to
 * GroupChatPresenter.handleIndex can be posted as a Runnable.
 */
package com.norvetra.lanviria.home.presenter;

final class IndexRunnable implements Runnable {
  private final GroupChatPresenter presenter;
  private final int index;

  private IndexRunnable(GroupChatPresenter presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  public static Runnable create(GroupChatPresenter presenter, int index) {
    return new IndexRunnable(presenter, index);
  }

  @Override public void run() {
    GroupChatPresenter.handleIndex(presenter, index);
  }
}
