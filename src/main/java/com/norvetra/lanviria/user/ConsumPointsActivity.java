/*
 * Displays a points-detail page or a membership-rules page in a progress web view, chosen by the
 * SKIP_TYPE intent extra. initView configures the web view and hands downloads to an external
 * viewer. It then sets the title and loads a URL built from the app's H5 base address, an auth key
 * from DataModel and the shared common parameters. onClick does nothing.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;

public class ConsumPointsActivity extends BaseMvpActivity implements View.OnClickListener {
    public static final String EXTRA_SKIP_TYPE = "SKIP_TYPE";
    /**
     * Only this value selects the points-detail page. Any other value, including the default 0
     * when the extra is absent, shows the rules page.
     */
    public static final int TYPE_POINTS_DETAIL = 16;
    @BindView(R.id.level_pwv)
    ProgressWebView leveLpwv;
    private int skipType;
    private User user;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consum_points;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        skipType = getIntent().getIntExtra(EXTRA_SKIP_TYPE, 0);
        user = DataModel.getInstance().getUser();
        WebSettings webSetting = leveLpwv.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lets the page's own viewport setting apply and
        // fits the page to the screen width.
        webSetting.setUseWideViewPort(true);
        AppEnv.setupWebView(ContextUnwrapper.unwrapContext(this), leveLpwv, AppConstants.WEB_USER_AGENT);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode exists only from Lollipop on, hence the version guard. It lets an
        // https page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //下载监听
        leveLpwv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeTYpe,
                                        long contentLenght) {
                // Only http and https URLs are handed to an ACTION_VIEW intent. Any other scheme
                // makes the download request do nothing.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {            //如果是网站文件，则调用系统浏览器下载
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        if (user != null) userId = user.userId;
        if (skipType == TYPE_POINTS_DETAIL) {
            showTitleBar(true, "积分明细");
            // With no logged-in user the points title is still shown, but no page is loaded.
            if (DataModel.getInstance().getUser() != null) {
                // The uid parameter comes last, after the common parameters.
                leveLpwv.loadUrl(AppConstants.appH5Url + "user/credit?ext=2&type=1&authkey=" + DataModel.getInstance().resolveKeyword() + "&"+ AppConstants.COMMON_PARAMS+"&uid=" + DataModel.getInstance().getUser().userId);
            }
        } else {
            showTitleBar(true, "会员规则");
            leveLpwv.loadUrl(AppConstants.appH5Url + "user/super?authkey=" + DataModel.getInstance().resolveKeyword() + "&"+ AppConstants.COMMON_PARAMS);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
