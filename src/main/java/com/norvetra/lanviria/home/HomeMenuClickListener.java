/*
 * Click listener holding a HomeFragment and one Menu item. Each click sends both, plus the clicked
 * view, to HomeFragment.access$7900.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.db.bean.Menu;

final class HomeMenuClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final Menu menu;

    private HomeMenuClickListener(HomeFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    /**
     * Each call returns a new instance for that menu item.
     */
    public static View.OnClickListener create(HomeFragment fragment, Menu menu) {
        return new HomeMenuClickListener(fragment, menu);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$7900(fragment, menu, v);
    }
}
