/*
 * Shows a summary screen. The text from the INFO intent extra is put into a single TextView below
 * a title bar that uses the summary string.
 */
package com.norvetra.lanviria.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

public class InfoActivity extends BaseMvpActivity{

    @BindView(R.id.info_content_tv)     TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // If the extra is missing, this is null, and TextView.setText shows null as empty text.
        String str=getIntent().getStringExtra("INFO");
        showTitleBar(true,R.string.summary);

        /**展示数据*/
        mTvContent.setText(str);
    }


}
