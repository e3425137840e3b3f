/*
 * Gift mall screen that shows a remote page in a web view. initView sets the title and calls
 * loadGiftPage, which shows a non-cancelable loading dialog, installs GiftWebViewClient and loads
 * the gift index URL with the common parameters and an authkey from DataModel. It also wires
 * scroll and load-finish listeners. Both the web client's onPageFinished and the web view's
 * load-finish listener reveal the content and dismiss the dialog. The title bar's right button
 * reloads the page.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.EventWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.ObservableScrollView;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;

/**
 * 钓币商城
 */
public class NewLevelActivity extends BaseMvpActivity {

	@BindView(R.id.msv_root) MultipleStatusView mMultipleStatusView;
	@BindView(R.id.sss) EventWebView sss;
	@BindView(R.id.content_view) ObservableScrollView idStickynavlayoutInnerscrollview;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_level;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		showTitleBar(true, "钓币商城");

		loadGiftPage();
	}

	private void loadGiftPage() {
		setRefreshIcon(R.drawable.refresh);
		DialogHelper.showLoadingNotCancelable(this);
		sss.setWebViewClient(new GiftWebViewClient(this));
		sss.loadUrl(AppConstants.bbsAppUrl + "gift/index?" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
		// The logged URL leaves out the authkey parameter that the loaded URL carries.
		LogUtil.e(AppConstants.bbsAppUrl + "gift/index?" + AppConstants.COMMON_PARAMS);
		idStickynavlayoutInnerscrollview.setScrollViewListener(new ObservableScrollView.ScrollListener() {
			@Override
			public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// 当ScrollView滚动到底部的时候加载更多商品
				if (idStickynavlayoutInnerscrollview.getChildAt(0).getMeasuredHeight() <= idStickynavlayoutInnerscrollview.getScrollY() + idStickynavlayoutInnerscrollview.getHeight()) {
					// Runs the loaded page's own script to fetch more goods; fetchData and
					// addGoods have to be defined by that page.
					sss.loadUrl("javascript: fetchData(addGoods)");
				}
			}
		});
		sss.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
			@Override
			public void onLoadFinish() {
				LogUtil.e("onLoadFinish");
				// The null and isFinishing checks keep a late callback from touching the status
				// view after the activity starts closing or its views are unbound.
				if (mMultipleStatusView != null && !isFinishing()) {
					mMultipleStatusView.showContent();
					DialogHelper.dismissLoading();
				}
			}
		});
	}

	@Override
	public void onRightClick() {
		sss.reload();
	}

	public class GiftWebViewClient extends BaseWebViewClient {

		public GiftWebViewClient(Context context) {
			super(context);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * 页面加载完毕
		 *
		 * @param view WebView
		 * @param url  String
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtil.e("onPageFinished");
			// Same guard as the load-finish listener; whichever callback arrives first shows the
			// content and dismisses the dialog.
			if (mMultipleStatusView != null && !isFinishing()) {
				mMultipleStatusView.showContent();
				DialogHelper.dismissLoading();
			}
		}
	}

}
