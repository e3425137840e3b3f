/*
 * Load-more callback for the recycler wrapper. Each time the wrapper asks for more items, it calls
 * LuyaPresenter's static loadMoreData on the presenter captured at creation. Instances come only
 * from create.
 */
package com.norvetra.lanviria.home.presenter;

final class LuyaLoadListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
  private final LuyaPresenter presenter;
  private LuyaLoadListener(LuyaPresenter presenter) {
    this.presenter = presenter;
  }

  public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(LuyaPresenter presenter) {
    return new LuyaLoadListener(presenter);
  }
    @Override public void onLoadMoreRequested() {
    LuyaPresenter.loadMoreData(this.presenter);
  }
}
