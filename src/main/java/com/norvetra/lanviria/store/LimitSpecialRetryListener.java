package com.norvetra.lanviria.store;

/**
 * Forwards a() to LimitSpecialActivity.onRetry with the activity captured at creation.
 */
final class LimitSpecialRetryListener implements com.zhy.a.a.c.c_2.a_2 {
  private final LimitSpecialActivity activity;

  private LimitSpecialRetryListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static com.zhy.a.a.c.c_2.a_2 create(LimitSpecialActivity activity) {
    return new LimitSpecialRetryListener(activity);
  }

  @Override
  public void a() {
    LimitSpecialActivity.onRetry(activity);
  }
}
