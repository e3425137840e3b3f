/*
 * A WebView that draws a thin horizontal progress bar over its content and intercepts some
 * custom-scheme links before they load. The constructor adds the bar as a child view and installs
 * two clients. The chrome client shows, updates or hides the bar as the page loads. The web client
 * sends each non-empty URL to handleCustomUrl, which checks the skipToNew flag, then the
 * shop-address scheme, then the optional UrlLoadingListener. setActivity must be called before a
 * shop-address link arrives, because that link is launched from that activity.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.store.AddressListActivity;
import com.norvetra.util.common.CommonUtils;

public class ProgressWebView extends WebView {

	public ProgressBar progressBar;
    private Context context;

    private UrlLoadingListener urlLoadingListener;
    private android.support.v7.app.AppCompatActivity activity;
    private boolean skipToNew;

    public void setSkipToNew(boolean skipToNew) {
        this.skipToNew = skipToNew;
    }

    public void setActivity(android.support.v7.app.AppCompatActivity activity) {
        this.activity = activity;
    }

    public ProgressBar getProgressbar() {
        return progressBar;
    }
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;

		// The bar is 10 px tall and placed at (0,0) with absolute x/y params; onScrollChanged
		// later moves it by changing that x/y.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 0, 0);
		progressBar.setLayoutParams(lp);
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(R.drawable.progressbar_states);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);

		setWebChromeClient(new ProgressChromeClient());

        setWebViewClient(new ProgressWebViewClient(this.context));
	}

    public interface UrlLoadingListener {
        boolean onUrlLoading(String url);
    }

    // Returns true when the URL is handled here instead of being loaded by the WebView.
    private boolean handleCustomUrl(String url) {
        if (skipToNew) {
            String targetUrl = "";
            if (url.contains("haodiaoyu://h5?url")) {
                int id = url.indexOf("=");
                targetUrl = url.substring(id + 1);
            }
            Intent intent = new Intent(AppContext.context, ArticleDetailVideoSkipActivity.class);
            intent.putExtra("URL_ADDRESS", targetUrl);
            intent.putExtra("IS_SKIPTONEW", true);
            // The flag is needed because the start comes from the application context, not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.context.startActivity(intent);
        } else if (url.contains("haodiaoyu://shop_address")) {
            // If there is no '=', indexOf gives -1 and substring(0) keeps the whole URL, so the
            // emptiness check still passes.
            int id = url.indexOf("=");
            String result = url.substring(id + 1);
            if (CommonUtils.isNotEmpty(result)) {
                Intent intent = new Intent(AppContext.context, AddressListActivity.class);
                intent.putExtra("ADDRESS_ID", "");
                // The result comes back with request code 201 to this activity's onActivityResult.
                activity.startActivityForResult(intent, 201);
            }
        } else {
            // Other URLs count as handled only when a listener is set and returns true; a false
            // result lets the WebView load them itself.
            return urlLoadingListener != null && urlLoadingListener.onUrlLoading(url);
        }
        return true;
    }



    public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again, so a new page load brings
			// it back.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Setting x/y to the scroll offset keeps the bar at the top-left of the visible area while
		// the content scrolls.
		LayoutParams lp = (LayoutParams) progressBar
				.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

    public void setOnUrlLoadingListener(UrlLoadingListener urlLoadingListener) {
        this.urlLoadingListener = urlLoadingListener;
    }

    public class ProgressWebViewClient extends BaseWebViewClient{

        public ProgressWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs skip the custom handling and go straight to the base client.
            if (CommonUtils.isNotEmpty(url) && handleCustomUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
