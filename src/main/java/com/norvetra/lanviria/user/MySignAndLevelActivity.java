/*
 * Sets up a web view with JavaScript, DOM storage and a wide viewport, then loads the user page
 * chosen by the type extra. For "sign" it first sends the check-in request, and loadPage runs on
 * both success and error, so the page loads whatever the request returns. The page URL carries the
 * type, the common parameters and an auth key from DataModel.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.net.ApiRegistry;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到 / 等级 web page (the "type" extra picks page/user?p=type). For "sign" the day's check-in
 * is sent first and the server's answer shown, then the sign-in page is loaded.
 */
public class MySignAndLevelActivity extends BaseMvpActivity {

    @BindView(R.id.level_pwv)
    ProgressWebView leveLpwv;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consum_points;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // No extra means the sign page, for the title, the check-in and the URL alike.
        if (type == null) {
            type = "sign";
        }
        showTitleBar(true, "sign".equals(type) ? "签到" : "等级");
        WebSettings webSetting = leveLpwv.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        AppEnv.setupWebView(ContextUnwrapper.unwrapContext(this), leveLpwv, AppConstants.WEB_USER_AGENT);
        // Only the sign page waits for a request before loading; for any other type the page loads
        // at once.
        if ("sign".equals(type)) {
            checkIn();
        } else {
            loadPage();
        }
    }

    private void checkIn() {
        // The request runs on an I/O thread and its result comes back on the main thread, because
        // onNext shows a toast and drives the web view.
        ApiRegistry.getWebService().checkIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to HttpResult and its message is shown as-is.
                        CommonUtils.showToast(((HttpResult) o).getMsg());
                        loadPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber deals with the error first; then the page loads
                        // anyway, so a failed check-in still shows the sign page.
                        super.onError(t);
                        loadPage();
                    }
                });
    }

    private void loadPage() {
        // For type "level" the URL is appH5Url + "page/user?p=level&" + COMMON_PARAMS +
        // "&authkey=" + the resolved key.
        leveLpwv.loadUrl(AppConstants.appH5Url + "page/user?p=" + type + "&" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
    }
}
