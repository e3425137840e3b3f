package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * As shown, this screen only sets its title bar text.
 */
public class MyMessageActivity extends BaseMvpActivity{
    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected void initViews() {
        showTitleBar(true,"我的消息");
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }
}
