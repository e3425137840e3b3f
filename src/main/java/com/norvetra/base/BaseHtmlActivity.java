/*
 * Abstract activity that shows a web page in a ProgressWebView inside the shared title-bar frame
 * of BaseMvpActivity. initView reads the intent extras (display type, URL, title, right-button
 * flag) and appends an authkey and the common parameters to the URL. It then configures the
 * WebView settings, download handling and Chrome client before loading the URL. The Chrome client
 * fills the title bar from the page title when no title was passed, and it shows and hides the
 * progress bar. Link handling is left to subclasses: the web view calls onUrlLoading, which
 * forwards to handleUrlLoading.
 */
package com.norvetra.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.system.StatusBarUtils;

public abstract class BaseHtmlActivity extends BaseMvpActivity implements View.OnClickListener, ProgressWebView.UrlLoadingListener {

    /**
     * Final URL after the authkey step; reloadPage loads this same value again.
     */
    private String url;
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IS_SHOW_RIGHT = "is_show_right";
    /**
     * Only the exact value "full" hides the title bar and makes the status bar transparent; null
     * or any other value shows the bar.
     */
    private String type;
    /**
     * Title passed in the intent; if it is empty, onReceivedTitle fills it from the first page
     * title it receives.
     */
    String title;
    /**
     * Defaults to true when the extra is absent, so the refresh button shows unless a caller turns
     * it off.
     */
    private boolean showRightButton;
    @BindView(R.id.video_skip_webview)
    ProgressWebView mWebView;

    /**
     * The boolean a subclass returns is passed back unchanged to the web view by onUrlLoading.
     */
    protected abstract boolean handleUrlLoading(String url);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_webview;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Read before initWebView, which branches on it.
        type = getIntent().getStringExtra(KEY_TYPE);
        readExtras();
        initWebView();
    }

    //页面数据
    private void readExtras() {
        url = getIntent().getStringExtra("URL");//页面URL
        if (null != url && !url.contains("authkey")) {
            url += (url.contains("?") ? "&" : "?") + "authkey=" + DataModel.getInstance().resolveKeyword() + "&" + AppConstants.COMMON_PARAMS;
        }
        title = getIntent().getStringExtra(KEY_TITLE);//页面标题
        showRightButton = getIntent().getBooleanExtra(KEY_IS_SHOW_RIGHT, true);
    }

    /**
     * 初始化WebView并加载页面
     */
    private void initWebView() {
        mWebView.setSkipToNew(getIntent().getBooleanExtra("IS_SKIPTONEW", false));
        mWebView.setActivity(this);
        // Routes the web view's URL-loading callback to onUrlLoading in this class.
        mWebView.setOnUrlLoadingListener(this);
        if ("full".equals(type)) {
            showTitleBar(false, "");
            StatusBarUtils.setTransparent(this);
        } else {
            showTitleBar(true, "");
        }
        // Runs after showTitleBar, so the right-button flag decides the refresh icon even in
        // "full" mode, where the whole bar is hidden anyway.
        titleRefresh.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        titleRefresh.setOnClickListener(this);
        // showTitleBar has just set a listener that calls onReturnClick; this replaces it, so the
        // return button goes through onClick and calls finish directly.
        titleBarReturn.setOnClickListener(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启DOM
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSavePassword(true);//支持保存数据
        webSettings.setSaveFormData(true);//设置webview保存表单数据
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置webview优先级别
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        // Mixed-content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android Lollipop 5.0
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        AppEnv.setupWebView(ContextUnwrapper.unwrapContext(this), mWebView, AppConstants.WEB_USER_AGENT);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);// 硬件加速
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {//外部浏览打开

                // Only http and https download links are handed to an external ACTION_VIEW intent;
                // every other scheme, and null, is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    BaseHtmlActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String tmpTitle) {
                super.onReceivedTitle(view, tmpTitle);
                // Once the first page title is stored in title, later pages keep showing it. For
                // example, with no title extra, page A titled "Foo" sets "Foo", and moving on to
                // page B titled "Bar" still shows "Foo".
                if (TextUtils.isEmpty(title)) {
                    titleBarTitle.setText(tmpTitle);
                    title = tmpTitle;
                } else {
                    titleBarTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//进度条
                mWebView.getProgressbar().setProgress(newProgress);
                // At 100 the bar hides after 200 ms, and any lower value shows it again. The
                // delayed task re-checks mWebView because unbinding can null that field before the
                // task runs.
                if (newProgress == 100) {
                    // 加载完成后延迟隐藏进度条
                    mWebView.getProgressbar().postDelayed(() -> {
                        if (mWebView != null && mWebView.getProgressbar() != null) {
                            mWebView.getProgressbar().setVisibility(View.GONE);
                        }
                    }, 200L);
                } else {
                    if (mWebView.getProgressbar().getVisibility() == View.GONE) {
                        mWebView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // With a null or empty URL nothing is loaded and the web view stays blank.
        if (CommonUtils.isNotEmpty(url))
            mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Both the refresh icon and the return button share this listener; other ids are ignored.
        switch (view.getId()) {
            case R.id.title_Refresh:
                reloadPage();
                break;
            case R.id.title_bar_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 重新加载页面
     */
    private void reloadPage() {
        // Loads the stored starting URL again rather than the page currently shown, so any
        // navigation inside the web view is dropped.
        if (CommonUtils.isNotEmpty(url))
            mWebView.loadUrl(url);
    }

    @Override
    public boolean onUrlLoading(String url) {
        return handleUrlLoading(url);
    }


}
