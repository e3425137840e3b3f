/*
 * Swaps a page's full-screen video in and out. The WebView calls onShowCustomView with the video
 * view, which is added to the video layout while the page layout goes invisible. onHideCustomView,
 * also reached through handleBack, reverses that and tells the WebView through the saved callback.
 * isVideoFullscreen guards both, so each runs once per show, and the optional listener hears every
 * change.
 */
package com.norvetra.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A chrome client that shows a page's video in full screen: the video view goes into the
 * full-screen layout while the page layout is hidden, and comes back on exit or Back.
 */
public class WebVideoHelper extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private final VideoEnabledWebView webView;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private boolean isVideoFullscreen;
    private FullscreenListener fullscreenListener;

    public WebVideoHelper(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one is already up is turned down at once through its callback, so
        // the WebView does not wait on a view that never appears.
        if (isVideoFullscreen) {
            callback.onCustomViewHidden();
            return;
        }
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE keeps the page layout's size, so the page is not laid out again while the
        // video is up.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        videoLayout.setVisibility(View.INVISIBLE);
        // The video view is removed before the WebView is told it is hidden, and both fields are
        // cleared afterwards so the next show starts fresh.
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    /** The view shown while a video loads. */
    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            // The same loading view is made visible and handed back on every call; without one the
            // platform's default is used.
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /** Leaves full screen if a video is shown in it; true when Back was used for that. */
    public boolean handleBack() {
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
