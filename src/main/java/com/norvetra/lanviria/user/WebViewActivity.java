/*
 * Shows a web page, whose URL and title come from intent extras, inside a WebView under a title
 * bar. onCreate reads the extras first, then inflates the views, then sets up the page, because
 * each step uses fields filled by the one before. Links stay inside the view, and "appapi:" URLs
 * are handled as in-app signals instead of pages. The title-bar back button and the hardware back
 * key both step back through page history before the screen closes. The inner bridge class posts
 * title changes to the UI thread.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.BaseActivity;

/**
 * Web视图
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /* 标题栏 */
    private TextView titleBarTitle;
    private TextView actionText;
    private WebView webView;
    private ProgressBar progressBar;

    private String actionName;
    private String actionUrl;
    private String webViewMode = "WEBVIEW_NORMAL";

    /**
     * Created when the activity is built on the main thread, so posted Runnables run on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Set in readIntentExtras and compared by JsBridge.runOnMainThread to decide between posting
     * and running directly.
     */
    private Thread uiThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        setupWebView();
    }

    /**
     * 初始化intent传输的参数
     */
    private void readIntentExtras() {
        // onCreate runs on the main thread, so this captures the UI thread for the bridge's thread
        // check.
        uiThread = Thread.currentThread();
        actionName = getIntent().getStringExtra("action_name");
        actionUrl = getIntent().getStringExtra("action_url");
        webViewMode = getIntent().getStringExtra("webViewMode");

        // getStringExtra returns null when the extra is absent, which would overwrite the field's
        // default, so the default is restored here.
        if (webViewMode == null)
            webViewMode = "WEBVIEW_NORMAL";
    }

    private void initViews() {
        // Must come before the findViewById calls, which return null until the layout is inflated.
        setContentView(R.layout.activity_webview);
        titleBarTitle = (TextView) findViewById(R.id.title_bar_title);
        final ImageView imgRefresh = (ImageView) findViewById(R.id.title_Refresh);
        imgRefresh.setVisibility(View.VISIBLE);
        imgRefresh.setOnClickListener(this);
        // Placeholder title, kept unless setupWebView finds a non-empty action name.
        titleBarTitle.setText(R.string.activity_web_view_null);
        actionText = (TextView) findViewById(R.id.title_bar_action_text);
        webView = (WebView) findViewById(R.id.webview_content);
        progressBar = (ProgressBar) findViewById(R.id.old_progress_view);
    }

    private void setupWebView() {
        if (actionName != null && actionName.length() > 0) {
            titleBarTitle.setText(actionName);
        }
        findViewById(R.id.title_bar_return).setOnClickListener(this);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        // getDir with mode 0 (private) creates the directory if needed and returns it.
        settings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.loadUrl(actionUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            //进度发生变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the bar only strictly between 10 and 90 and hides it only above 90. For
                // example, 50 shows it, 100 hides it, and 5 or exactly 90 leave it as it is.
                if (10 < newProgress && newProgress < 90) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // 加载中
                } else if (newProgress > 90) {
                    if (progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // 加载完毕
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every other URL loads in this same view. An "appapi:" URL closes the screen only
                // if it contains "result=success" and is otherwise ignored. Returning true always
                // stops the system from opening any URL elsewhere.
                if (!url.startsWith("appapi:")) {
                    view.loadUrl(url);
                } else if (url.contains("result=success")) {
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_return:
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;
            case R.id.title_bar_action_text:
                onTitleActionClick();
                break;
            case R.id.title_Refresh:
                // Reloads the URL from the intent, not the current page, so any navigation inside
                // the view is lost.
                webView.loadUrl(actionUrl);
                break;
        }
    }

    private void onTitleActionClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handL = false;

        // Returning true consumes the back key while history exists. Otherwise the default
        // handling runs, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handL = true;
        } else {
            handL = super.onKeyDown(keyCode, event);
        }

        return handL;
    }

    class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    titleBarTitle.setText(title);
                }
            });
        }

        public final void runOnMainThread(Runnable action) {
            if (Thread.currentThread() != uiThread) {
                handler.post(action);
            } else {
                action.run();
            }
        }
    }

}
