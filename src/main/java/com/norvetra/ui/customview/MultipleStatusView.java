/*
 * Switches a RelativeLayout between its own inflated children and one of four state views. Each
 * state view is built lazily by its getter, cached in a field, and added as a full-size child the
 * first time show receives it. show then sets every child's visibility, using the fields to tell
 * state views from content. The error and no-network views forward taps to whatever retry listener
 * is set at tap time.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * Page state switcher. The children given in the layout are the content; the loading, empty, error
 * and no-network views are built on first use and added on top. Exactly one of the two sides shows
 * at a time. A tap on the error or no-network view is passed to the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // At this point only the inflated content children exist, so they all end up visible.
        showContent();
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public View getLoadingView() {
        // Built once and reused; the cached instance keeps its parent, so show does not add it a
        // second time.
        if (loadingView == null) {
            // A ProgressBar centred in a wrapper that show later stretches to the full size.
            RelativeLayout layout = new RelativeLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            layout.addView(progressBar, params);
            loadingView = layout;
        }
        return loadingView;
    }

    /**
     * The empty view holds an ImageView R.id.iv_empty over a TextView R.id.tv_empty, so pages can
     * put their own picture and text in before calling showEmpty.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(getContext());
            image.setId(R.id.iv_empty);
            layout.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Text size, colour and centring come from createText, which the retry views share.
            TextView text = createText("暂无数据");
            text.setId(R.id.tv_empty);
            layout.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            emptyView = layout;
        }
        return emptyView;
    }

    private View getErrorView() {
        if (errorView == null) {
            // The error and no-network views differ only in their text; createRetryView builds
            // both.
            errorView = createRetryView("加载失败，点击重试");
        }
        return errorView;
    }

    private View getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = createRetryView("网络不可用，点击重试");
        }
        return noNetworkView;
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showEmpty() {
        show(getEmptyView());
    }

    public void showError() {
        show(getErrorView());
    }

    public void showNoNetwork() {
        show(getNoNetworkView());
    }

    public void showContent() {
        show(null);
    }

    /**
     * Shows the given state view and hides every other child; null shows the content children and
     * hides the state views.
     */
    private void show(View statusView) {
        // A state view is added only on its first show, and later calls find it already attached.
        // Added views go after the content children, so they sit above them.
        if (statusView != null && statusView.getParent() == null) {
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With null, each content child becomes visible and each state view gone; otherwise
            // only the chosen state view stays visible, and the content is hidden with the rest.
            boolean visible = statusView == null ? !isStatusView(child) : child == statusView;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isStatusView(View child) {
        // Unbuilt fields are null and never equal a child, so a content child is never taken for a
        // state view.
        return child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff999999);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View createRetryView(String text) {
        TextView textView = createText(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after the view is
                // built.
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            }
        });
        return textView;
    }
}
