/*
 * Runnable that calls runTask on the PublishBreastPresenter captured at creation each time it
 * runs. This lets the presenter's work be posted or scheduled.
 */
package com.norvetra.lanviria.home.presenter;

final class PresenterTask implements Runnable {
  private final PublishBreastPresenter presenter;
  private PresenterTask(PublishBreastPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(PublishBreastPresenter presenter) {
    return new PresenterTask(presenter);
  }
    @Override public void run() {
    this.presenter.runTask();
  }
}
