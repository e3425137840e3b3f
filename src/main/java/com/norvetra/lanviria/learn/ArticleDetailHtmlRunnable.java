/*
 * Runnable that, when run, calls the static ArticleDetailHtmlActivity$5$1.access$3800 with the
 * target stored by create. Whoever executes the Runnable decides when that call happens.
 */
package com.norvetra.lanviria.learn;

final class ArticleDetailHtmlRunnable implements Runnable {
  private final ArticleDetailHtmlActivity$5$1 target;

  private ArticleDetailHtmlRunnable(
    ArticleDetailHtmlActivity$5$1 target) {
    this.target = target;
  }

  @Override public void run() {
    ArticleDetailHtmlActivity$5$1.access$3800(target);
  }

  public static Runnable create(ArticleDetailHtmlActivity$5$1 target) {
    return new ArticleDetailHtmlRunnable(target);
  }
}
