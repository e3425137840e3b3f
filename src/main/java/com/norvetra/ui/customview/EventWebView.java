/*
 * Web view that reports, once, when its page first has content, and shows script alerts as app
 * dialogs. The constructor sets up a Chrome client for alerts, a web view client built on
 * BaseWebViewClient, and the web settings. onDraw checks the content height on each draw until it
 * is above zero, then calls the registered load-finish listener a single time. The listener is
 * read at that moment, so it must be set before the first draw that has content.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvetra.base.BaseWebViewClient;
import com.norvetra.util.log.LogUtil;

import mlxy.utils.R;

public class EventWebView extends WebView {

    /**
     * Cleared after the listener fires, so the callback runs at most once per view instance.
     */
    private boolean notifyPending = true;
    /**
     * Becomes true on the first draw with a content height above zero; from then on onDraw skips
     * the check.
     */
    private boolean contentReady = false;

    private ArticleWebView.OnLoadFinishListener loadFinishListener;
    private Context context;

    public EventWebView(Context context) {
        this(context, null);
    }

    public EventWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setFocusable(false);
        // The Chrome client handles alert() calls; the web view client handles navigation through
        // BaseWebViewClient.
        setWebChromeClient(new EventWebChromeClient());
        setWebViewClient(new EventWebViewClient(context));
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.e("onPageFinished  onDraw("+")"+getContentHeight());

        // contentReady is set even when no listener is registered yet, so a listener added after
        // this point is never called.
        if (!contentReady) {
            LogUtil.e("onPageFinished  getContentHeight("+")"+getContentHeight());
            contentReady = getContentHeight() > 0;
            if (null != loadFinishListener && contentReady && notifyPending) {
                notifyPending = false;
                loadFinishListener.onLoadFinish();
            }
        }
    }

    public void setOnLoadFinishListener(ArticleWebView.OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    public class EventWebViewClient extends BaseWebViewClient {
        public EventWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Uses the Context passed to the constructor to build the dialog, so that context must be able
     * to show dialogs.
     */
    class EventWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // Not cancelable, so OK is the only way to close the dialog, and the page's alert()
            // call always gets result.confirm().
            b.setCancelable(false);
            b.create();
            b.show();
            // Returning true tells the WebView the alert is handled here, so it shows no default
            // dialog of its own.
            return true;
        }
    }
}
