/*
 * A plain WebView subclass with the three standard constructors; WebVideoHelper takes it as the
 * web view whose video it moves into the full-screen layout.
 */
package com.norvetra.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of video articles; a WebVideoHelper set as its chrome client moves a playing video
 * to full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
