/*
 * Gives the exam game's paged list screens the same title-bar look as ExamGameBaseActivity, then
 * hands off to BaseCommonListActivity's own setup. Because of @CallSuper, subclasses that override
 * initView must call this version so the styling and the list setup both run.
 */
package com.norvetra.lanviria.home.game;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvetra.base.BaseCommonListActivity;
import com.norvetra.base.PageData;
import com.norvetra.lanviria.R;
import com.norvetra.util.ui.ResourceUtils;

public abstract class ExamGameBaseListActivity<T extends PageData> extends BaseCommonListActivity<T> {
    @Override
    @CallSuper
    protected void initView(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(ResourceUtils.getColor(R.color.game_main_color));
        baseTitleBar.setBackgroundColor(ResourceUtils.getColor(R.color.game_main_color));
        titleBarTitle.setTextColor(Color.WHITE);
        setReturnIcon(R.drawable.back);
        baseDivider.setVisibility(View.GONE);
        // Runs after the styling lines, so the list setup in BaseCommonListActivity starts with
        // the game colours already applied.
        super.initView(savedInstanceState);
    }
}
