/*
 * Stateless Runnable that calls the static ArticleDetailHtmlActivity$5$1.access$4000.
 */
package com.norvetra.lanviria.learn;

final class ArticleDetailStaticRunnable implements Runnable {
  private static final ArticleDetailStaticRunnable INSTANCE = new ArticleDetailStaticRunnable();

  private ArticleDetailStaticRunnable() {
  }

  @Override public void run() {
    ArticleDetailHtmlActivity$5$1.access$4000();
  }

  /**
   * Always returns the one shared instance, since the runnable holds no state.
   */
  public static Runnable create() {
    return INSTANCE;
  }
}
