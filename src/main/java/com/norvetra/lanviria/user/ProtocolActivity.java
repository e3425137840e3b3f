/*
 * Shows the user agreement by loading a fixed page address into a WebView below a title bar.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

//用户协议
public class ProtocolActivity extends BaseMvpActivity {


    @BindView(R.id.protoclo_webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.user_protocol);
        // The address is hard-coded, and no other WebView setting is changed before the page
        // loads.
        mWebView.loadUrl("http://api.app.example/h5/page?action=agreement");
    }

}
