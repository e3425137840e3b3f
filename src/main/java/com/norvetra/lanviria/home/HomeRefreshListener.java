package com.norvetra.lanviria.home;

/**
 * Forwards b() to the fragment given at creation. It keeps a strong reference to that fragment.
 */
final class HomeRefreshListener implements com.aspsine.swipetoloadlayout.c_2 {
    private final BaseHomeFragment fragment;

    private HomeRefreshListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }
    public static com.aspsine.swipetoloadlayout.c_2 create(BaseHomeFragment fragment) {
        return new HomeRefreshListener(fragment);
    }

    @Override
    public void b() {
        BaseHomeFragment.access$3800(fragment);
    }
}
