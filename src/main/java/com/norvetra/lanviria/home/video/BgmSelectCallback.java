/*
 * Turns each load-more request from LoadMoreWrapper into a call to BGMSelectActivity.access$6500
 * on the activity captured by create. The constructor is private, so create is the only way to
 * build one.
 */
package com.norvetra.lanviria.home.video;

final class BgmSelectCallback implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
  private final BGMSelectActivity activity;

  private BgmSelectCallback(BGMSelectActivity activity) {
    this.activity = activity;
  }

  public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(BGMSelectActivity activity) {
    return new BgmSelectCallback(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    BGMSelectActivity.access$6500(activity);
  }
}
