/*
 * Turns on JavaScript and DOM storage, uses the default cache mode and UTF-8 as the default text
 * encoding, and enables wide viewport with overview mode so pages follow their viewport width and
 * open zoomed out to fit the screen.
 */
package com.norvetra.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the app's pages need in a WebView.
 */
public class WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setup(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
