/*
 * Runnable that, when run, calls the static TopicHtmlActivity$4$1.refreshDelayed with the owner
 * captured by create.
 */
package com.norvetra.lanviria.home;

final class TopicHtmlDelayedRunnable implements Runnable {
  private final TopicHtmlActivity$4$1 owner;

  private TopicHtmlDelayedRunnable(TopicHtmlActivity$4$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(TopicHtmlActivity$4$1 owner) {
    return new TopicHtmlDelayedRunnable(owner);
  }

  @Override
  public void run() {
    TopicHtmlActivity$4$1.refreshDelayed(owner);
  }
}
