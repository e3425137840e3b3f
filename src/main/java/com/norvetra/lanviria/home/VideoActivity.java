/*
 * Deprecated activity on BaseMvpActivity that reports 0 as its layout id and does nothing in
 * initView.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvetra.base.BaseMvpActivity;

@Deprecated
public class VideoActivity extends BaseMvpActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }
}
