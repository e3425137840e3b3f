/*
 * Answers the LoadMoreWrapper's request for more rows by calling
 * ActivitiesFragment.onLoadMoreRequested. The fragment is captured once through create, and the
 * listener keeps no paging state of its own.
 */
package com.norvetra.lanviria.learn;

final class FragmentRefreshListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

  private final ActivitiesFragment fragment;

  private FragmentRefreshListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(ActivitiesFragment fragment) {
    return new FragmentRefreshListener(fragment);
  }

  @Override
  public void onLoadMoreRequested() {
    fragment.onLoadMoreRequested();
  }
}
