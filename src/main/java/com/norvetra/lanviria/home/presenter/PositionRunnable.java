/*
 * Wraps a GroupChatPresenter and an int, both fixed at creation, so that a call to
 * GroupChatPresenter.handlePosition can be posted as a Runnable.
 */
package com.norvetra.lanviria.home.presenter;

final class PositionRunnable implements Runnable {
  private final GroupChatPresenter presenter;
  private final int index;

  private PositionRunnable(GroupChatPresenter presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  public static Runnable create(GroupChatPresenter presenter, int index) {
    return new PositionRunnable(presenter, index);
  }

  @Override public void run() {
    GroupChatPresenter.handlePosition(presenter, index);
  }
}
