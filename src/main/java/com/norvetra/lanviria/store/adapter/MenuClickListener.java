/*
 * Click listener for a menu entry. It hands the bound MenuBean and the adapter's context to
 * SkipHelper.skipBySkipable.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.norvetra.lanviria.db.bean.StroreIndexBean.SectionBean.MenuBean;
import com.norvetra.util.common.SkipHelper;

final class MenuClickListener implements View.OnClickListener {
    private final MenuAdapter adapter;
    private final MenuBean bean;

    private MenuClickListener(MenuAdapter adapter, MenuBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(MenuAdapter adapter, MenuBean bean) {
        return new MenuClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        SkipHelper.skipBySkipable(bean, adapter.context);
    }
}
