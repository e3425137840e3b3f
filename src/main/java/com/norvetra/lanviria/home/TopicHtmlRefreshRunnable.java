/*
 * One shared, stateless Runnable whose run calls the static TopicHtmlActivity$4$1.refresh with no
 * arguments.
 */
package com.norvetra.lanviria.home;

final class TopicHtmlRefreshRunnable implements Runnable {
  private static final TopicHtmlRefreshRunnable INSTANCE = new TopicHtmlRefreshRunnable();

  private TopicHtmlRefreshRunnable() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    TopicHtmlActivity$4$1.refresh();
  }
}
