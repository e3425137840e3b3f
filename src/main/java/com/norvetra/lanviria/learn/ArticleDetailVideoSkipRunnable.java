/*
 * Runnable that, when run, calls ArticleDetailVideoSkipActivity$7.access$3800 with the target
 * captured by create.
 */
package com.norvetra.lanviria.learn;

final class ArticleDetailVideoSkipRunnable implements Runnable {
  private final ArticleDetailVideoSkipActivity$7 target;

  private ArticleDetailVideoSkipRunnable(
    ArticleDetailVideoSkipActivity$7 target) {
    this.target = target;
  }

  @Override public void run() {
    // The same target is passed on every run.
    ArticleDetailVideoSkipActivity$7.access$3800(target);
  }

  public static Runnable create(ArticleDetailVideoSkipActivity$7 target) {
    return new ArticleDetailVideoSkipRunnable(target);
  }
}
