/*
 * Click listener holding a HomeFragment and one Menu item. Each click hands both, plus the clicked
 * view, to HomeFragment.access$8200.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.db.bean.Menu;

final class HomeMenuShareListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final Menu menu;

    private HomeMenuShareListener(HomeFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    /**
     * Each call returns a new instance for that menu item.
     */
    public static View.OnClickListener create(HomeFragment fragment, Menu menu) {
        return new HomeMenuShareListener(fragment, menu);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$8200(fragment, menu, v);
    }
}
