package com.norvetra.lanviria.home;

final class ShortVideoListLoadMoreListener implements com.zhy.a.a.c.c_2.a_2 {
  private final ShortVideoListFragment fragment;

  private ShortVideoListLoadMoreListener(ShortVideoListFragment fragment) {
    this.fragment = fragment;
  }

  public static com.zhy.a.a.c.c_2.a_2 create(ShortVideoListFragment fragment) {
    return new ShortVideoListLoadMoreListener(fragment);
  }

  @Override
  public void a() {
    fragment.loadMore();
  }
}
