/*
 * Runnable that calls the fragment's onDataRefresh when run, so a refresh can be posted or
 * scheduled as a task.
 */
package com.norvetra.lanviria.mall;

final class FellowRefreshTask implements Runnable {

  private final FellowFragment fragment;

  private FellowRefreshTask(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(FellowFragment fragment) {
    return new FellowRefreshTask(fragment);
  }

  @Override
  public void run() {
    fragment.onDataRefresh();
  }
}
