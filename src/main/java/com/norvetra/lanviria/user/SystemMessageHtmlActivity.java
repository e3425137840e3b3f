/*
 * Shows the logged-in user's system messages in a WebView and lets the user clear them all.
 * initView sets up the title bar and returns early if the login check fails. Otherwise it
 * configures the WebView and loads the message page with an auth key, but only when a user object
 * exists. The title bar's right icon opens a confirmation dialog. Confirming sends a request, and
 * a 200 code makes the page run a script that empties its list.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

@Deprecated
public class SystemMessageHtmlActivity extends BaseMvpActivity {

    /**
     * Filled by the matching binding class from system_message_wv and nulled again on unbind.
     */
    @BindView(R.id.system_message_wv)
    WebView systemMessageWv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_systemmessage;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "系统消息");
        setRefreshIcon(R.drawable.qingchu);
        // When the login requirement is not met, this returns with the WebView unconfigured and
        // empty; onActivityResult can later run this method again.
        if (!AppUpdater.requireLogin(this, true)) {
            return;
        }
        WebSettings settings = systemMessageWv.getSettings();
        settings.setJavaScriptEnabled(true);//启用JS脚本
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//页面将缩放以适应屏幕
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        AppEnv.configWebView(ContextUnwrapper.unwrapContext(this),systemMessageWv, AppConstants.WEB_USER_AGENT);
        systemMessageWv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AppEnv.configWebView(ContextUnwrapper.unwrapContext(this),systemMessageWv, AppConstants.WEB_USER_AGENT);
        // Stops this WebView from fetching images over the network.
        settings.setBlockNetworkImage(true);
        systemMessageWv.setWebViewClient(new SystemMessageWebViewClient(this));
        // Without a user object the WebView stays blank. Otherwise the URL is the H5 base, the
        // message path, the common params and the auth key from resolveKeyword.
        if (DataModel.getInstance().getUser() != null) {
            String url = AppConstants.appH5Url
                    + "message/system?"
                    + AppConstants.COMMON_PARAMS
                    + "&authkey=" + DataModel.getInstance().resolveKeyword();
            systemMessageWv.loadUrl(url);
        }
    }

    @Override
    public void onRightClick() {
        // Clearing happens only after the user confirms; cancelling does nothing.
        DialogHelper.showTitleMessageDialog(this,
                "提示",
                "确定要清除所有消息吗",
                "是",
                "否",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        clearMessages();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void clearMessages() {
        // The loading dialog appears on subscribe and is dismissed on either a result or an error.
        ApiRequests.getNoteList(1, null)
                .doOnSubscribe(disposable -> DialogHelper.showLoading(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult result) {
                        DialogHelper.dismissLoading();
                        // Only code 200 clears the list in the page; any other code shows the
                        // server message and leaves the page as it is.
                        if (result.getCode() == 200) {
                            // let the page clear its message list
                            systemMessageWv.loadUrl("javascript:clearSystemInfos()");
                        } else {
                            CommonUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The subscription joins the activity's disposables, so it can be disposed
                        // together with the others.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 102 is handled. Non-null data re-runs initView to configure
        // and load the page again, and null data closes the screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            if (data != null) {
                // Running initView again repeats the login check, the WebView setup and the page
                // load.
                initView(null);
            } else {
                finish();
            }
        }
    }

    /**
     * Passes both callbacks straight to BaseWebViewClient, with the activity as its context.
     */
    private class SystemMessageWebViewClient extends BaseWebViewClient {

        public SystemMessageWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
