package com.norvetra.lanviria.learn;

/**
 * Forwards a() to the fragment's onLoadMoreRequested, holding a strong reference to that fragment.
 */
final class FragmentRefreshListener implements com.zhy.a.a.c.c_2.a_2 {

  private final ActivitiesFragment fragment;

  private FragmentRefreshListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  public static com.zhy.a.a.c.c_2.a_2 create(ActivitiesFragment fragment) {
    return new FragmentRefreshListener(fragment);
  }

  @Override
  public void a() {
    fragment.onLoadMoreRequested();
  }
}
