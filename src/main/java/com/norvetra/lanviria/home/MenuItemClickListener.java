package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.db.bean.Menu;

/**
 * Forwards a menu tap to the pager, passing along the menu entry and the view that was tapped.
 */
final class MenuItemClickListener implements View.OnClickListener {
    private final MenuViewPager pager;
    private final Menu menu;

    private MenuItemClickListener(MenuViewPager pager, Menu menu) {
        this.pager = pager;
        this.menu = menu;
    }

    public static View.OnClickListener create(MenuViewPager pager, Menu menu) {
        return new MenuItemClickListener(pager, menu);
    }

    @Override
    public void onClick(View v) {
        pager.onMenuClicked(menu, v);
    }
}
