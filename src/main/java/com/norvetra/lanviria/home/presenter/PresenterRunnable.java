/*
 * Holds a GroupChatPresenter so that a call to GroupChatPresenter.refresh on it can be posted as a
 * Runnable.
 */
package com.norvetra.lanviria.home.presenter;

final class PresenterRunnable implements Runnable {
  private final GroupChatPresenter presenter;

  private PresenterRunnable(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(GroupChatPresenter presenter) {
    return new PresenterRunnable(presenter);
  }

  @Override public void run() {
    GroupChatPresenter.refresh(presenter);
  }
}
