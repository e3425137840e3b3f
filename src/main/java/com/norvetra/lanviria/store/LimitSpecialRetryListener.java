package com.norvetra.lanviria.store;

/**
 * Forwards a() to LimitSpecialActivity.onRetry with the activity captured at creation.
 */
final class LimitSpecialRetryListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
  private final LimitSpecialActivity activity;

  private LimitSpecialRetryListener(LimitSpecialActivity activity) {
    this.activity = activity;
  }

  public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(LimitSpecialActivity activity) {
    return new LimitSpecialRetryListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    LimitSpecialActivity.onRetry(activity);
  }
}
