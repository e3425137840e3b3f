package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * As shown, this screen only sets its title bar text.
 */
public class MyMessageActivity extends BaseMvpActivity{
    @Override
    protected View createContentView() {
        // The base adds this view below its title bar, and it takes no null child.
        return new View(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true,"我的消息");
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }
}
