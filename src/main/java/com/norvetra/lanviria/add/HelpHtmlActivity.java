/*
 * Shows a help page in a WebView under a title bar. initView sets up the title, then loads a fixed
 * help address whose fid parameter is the int "type" extra, which defaults to 2. loadUrl attaches
 * a chrome client that turns page JavaScript alerts into native dialogs. It also attaches a web
 * view client that closes the shared loading dialog when a page finishes.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.util.ui.DialogHelper;

public class HelpHtmlActivity extends BaseMvpActivity {

    /**
     * Read from the intent in loadHelpPage and used only to build the page address.
     */
    private int helpType;
    @BindView(R.id.webview_help)
    WebView web;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_html;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setupTitleBar only sets the title bar; loadHelpPage reads the type and loads the page.
        setupTitleBar();
        loadHelpPage();
    }


    private void setupTitleBar() {
        showTitleBar(true, R.string.help);
    }

    private void loadHelpPage() {
        helpType = getIntent().getIntExtra("type", 2);
        loadUrl("http://test.fishing.example/h5/page?action=newthread&&fid=" + helpType);
    }

    private WebView loadUrl(String url) {

        web.setFocusable(false);
        web.setWebChromeClient(new JsAlertChromeClient());
        configureSettings(web.getSettings());
        web.setWebViewClient(new HelpWebViewClient(this));
        web.loadUrl(url);
        return web;
    }

    /**
     * Enables JavaScript, DOM storage and databases for the page, and sets LOAD_NO_CACHE so the
     * page is fetched again on each load.
     */
    private void configureSettings(WebSettings settings) {
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存：
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setAppCacheEnabled(true);// 支持app缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    class JsAlertChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView the alert is handled here. The page's script stays
         * blocked until result.confirm() runs, which only the OK button does; the dialog cannot be
         * cancelled, so the page resumes only through that button.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(HelpHtmlActivity.this).setTitle(R.string.app_name)
                    .setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

    }

    private class HelpWebViewClient extends BaseWebViewClient {
        public HelpWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Closes any loading dialog held by DialogHelper before the base page-finished
            // handling runs.
            DialogHelper.dismissLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
