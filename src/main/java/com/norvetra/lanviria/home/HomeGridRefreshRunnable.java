/*
 * Runnable that captures a HomeFragment, a CustomGridView and a title string. When run, it calls
 * HomeFragment.access$7800 with those three values.
 */
package com.norvetra.lanviria.home;

import com.norvetra.ui.customview.CustomGridView;

final class HomeGridRefreshRunnable implements Runnable {
    private final HomeFragment fragment;
    private final CustomGridView gridView;
    private final String title;

    private HomeGridRefreshRunnable(HomeFragment fragment, CustomGridView gridView, String title) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.title = title;
    }

    public static Runnable create(HomeFragment fragment, CustomGridView gridView, String title) {
        return new HomeGridRefreshRunnable(fragment, gridView, title);
    }

    @Override
    public void run() {
        // This runs on whatever thread executes the runnable. The captured references are final,
        // so it always uses the values given at creation.
        HomeFragment.access$7800(fragment, gridView, title);
    }
}
