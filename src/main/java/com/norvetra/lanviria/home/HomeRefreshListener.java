package com.norvetra.lanviria.home;

/**
 * Forwards onRefresh() to the fragment given at creation. It keeps a strong reference to that fragment.
 */
final class HomeRefreshListener implements com.aspsine.swipetoloadlayout.OnRefreshListener {
    private final BaseHomeFragment fragment;

    private HomeRefreshListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }
    public static com.aspsine.swipetoloadlayout.OnRefreshListener create(BaseHomeFragment fragment) {
        return new HomeRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        BaseHomeFragment.access$3800(fragment);
    }
}
