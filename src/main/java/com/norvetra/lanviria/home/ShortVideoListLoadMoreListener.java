/*
 * Turns the RecyclerView load-more wrapper's request for more items into a call to the list
 * fragment's loadMore method, once per request.
 */
package com.norvetra.lanviria.home;

final class ShortVideoListLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
  private final ShortVideoListFragment fragment;

  private ShortVideoListLoadMoreListener(ShortVideoListFragment fragment) {
    this.fragment = fragment;
  }

  public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(ShortVideoListFragment fragment) {
    return new ShortVideoListLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMoreRequested() {
    fragment.loadMore();
  }
}
