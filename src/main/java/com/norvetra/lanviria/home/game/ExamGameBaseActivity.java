/*
 * Gives the exam game's plain screens a shared look: status bar and title bar in the game colour,
 * a white title, the back icon and no divider under the title bar.
 */
package com.norvetra.lanviria.home.game;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.util.ui.ResourceUtils;

public abstract class ExamGameBaseActivity extends BaseMvpActivity {
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(ResourceUtils.getColor(R.color.game_main_color));
        baseTitleBar.setBackgroundColor(ResourceUtils.getColor(R.color.game_main_color));
        titleBarTitle.setTextColor(Color.WHITE);
        setReturnIcon(R.drawable.back);
        baseDivider.setVisibility(View.GONE);
    }
}
