package com.norvetra.lanviria.store;

/**
 * Load-more for LimitSpecialActivity: loads the next page only while hasMore is true, as the
 * activity's own load-more does.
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
    if (activity.hasMore) {
      activity.hasMore = false;
      activity.showContent();
      activity.loadData();
    }
  }
}
