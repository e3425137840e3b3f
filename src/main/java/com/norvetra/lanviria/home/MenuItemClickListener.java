package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.util.common.SkipHelper;

/**
 * Opens the tapped menu entry's target from the pager's context, as the pager's own menu taps do.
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
        SkipHelper.skipBySkipable(menu, pager.context);
    }
}
