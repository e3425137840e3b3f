/*
 * Wraps WebView with two optional callbacks: a one-time load-finished signal raised from onDraw,
 * and a scroll callback raised from onScrollChanged. Each listener is checked for null before it
 * is called.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView of the article, thread and topic pages. It reports once, on the first draw where the
 * page has a height, that the page has loaded, and passes every scroll on to a scroll listener.
 */
public class ArticleWebView extends WebView {

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    public interface OnScrollListener {
        void onScrolled(View scrollView, int scrollX, int scrollY, int oldX, int oldY);
    }

    private OnLoadFinishListener loadFinishListener;
    private OnScrollListener scrollListener;
    /**
     * Never cleared, so the load listener fires once for this view's whole life, not once per
     * loaded page.
     */
    private boolean loadReported;

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    public void setOnScrollChangeListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content height stays 0 until the page is laid out.
        if (!loadReported && loadFinishListener != null && getContentHeight() > 0) {
            // A draw that has content but no listener set yet does not mark the load, so a
            // listener set later still gets the call on a following draw.
            loadReported = true;
            loadFinishListener.onLoadFinish();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes this view as the scroll view, along with the new and old offsets exactly as
            // the framework reported them.
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
