/*
 * Shows the user's credit history pages in an embedded web view and switches between two of them
 * with a pair of tab buttons. initView configures the web view and loads the type=1 page for the
 * logged-in user, and the second tab loads the same URL with type=2. Each URL carries the user id,
 * the shared common parameters and the key from resolveKeyword(). The title-bar action opens
 * another page of the same site in a separate screen, and downloads the page asks for are handed
 * to an external viewer.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;

public class FishGoldActivity extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.fishgold_record)
    TextView fishgoldRecord;
    @BindView(R.id.fishgold_expend)
    TextView fishgoldExpend;
    @BindView(R.id.fishgole_ll)
    LinearLayout fishgoleLl;
    @BindView(R.id.fishgold_pwv)
    ProgressWebView fishgoldPwv;
    /**
     * Stays empty when no user is logged in, and the pages are then requested with an empty uid.
     */
    private String userId="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_gold;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "钓币记录");

        fishgoldRecord.setOnClickListener(this);
        fishgoldExpend.setOnClickListener(this);

        // The base class's title-bar action text is reused as an entry link and routed through
        // onClick.
        titleBarActionText.setOnClickListener(this);
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setText("如何赚钓币？");
        titleBarActionText.setTextColor(Color.parseColor("#ff43bd14"));
        //初始化webview
        android.webkit.WebSettings webSettings = fishgoldPwv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //按比例缩放
        webSettings.setLoadWithOverviewMode(true);
        //开启dom缓存
        webSettings.setDomStorageEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        AppEnv.initWebView(ContextUnwrapper.unwrapContext(this), fishgoldPwv, AppConstants.WEB_USER_AGENT);
        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //下载的监听
        fishgoldPwv.setDownloadListener(new DownloadListener() {
            // Only http and https links are passed on, as an ACTION_VIEW intent; a null URL or any
            // other scheme is ignored.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
//url就是下载链接
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        if (DataModel.getInstance().getUser()!=null)
            userId=DataModel.getInstance().getUser().userId;

        // The first load is the same type=1 URL that the record tab reloads.
        fishgoldPwv.loadUrl(AppConstants.appH5Url + "user/credit?ext=4&type=1&uid="+userId+"&"+AppConstants.COMMON_PARAMS+"&authkey="+DataModel.getInstance().resolveKeyword());
    }

    /**
     * No multi-state status view is supplied for this screen.
     */
    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * A tab click gives the chosen tab the primary background with white text and the other tab
     * the white background with green text, then reloads the web view for that tab's type. The
     * action entry opens a separate article screen with IS_SKIPTONEW set to true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fishgold_record:
                //钓币收入
                fishgoldRecord.setBackgroundResource(R.drawable.bg_left_fishgold_primary);
                fishgoldRecord.setTextColor(Color.parseColor("#ffffffff"));
                fishgoldExpend.setBackgroundResource(R.drawable.bg_right_fishgold_white);
                fishgoldExpend.setTextColor(Color.parseColor("#ff43bd14"));
                fishgoldPwv.loadUrl(AppConstants.appH5Url + "user/credit?ext=4&type=1&uid="+userId+"&"+AppConstants.COMMON_PARAMS+"&authkey="+DataModel.getInstance().resolveKeyword());
                break;
            case R.id.fishgold_expend:
                //钓币支出
                fishgoldExpend.setBackgroundResource(R.drawable.bg_right_fishgold_primary);
                fishgoldExpend.setTextColor(Color.parseColor("#ffffffff"));
                fishgoldRecord.setBackgroundResource(R.drawable.bg_left_fishgold_white);
                fishgoldRecord.setTextColor(Color.parseColor("#ff43bd14"));
                fishgoldPwv.loadUrl(AppConstants.appH5Url + "user/credit?ext=4&type=2&uid="+userId+"&"+AppConstants.COMMON_PARAMS+"&authkey="+DataModel.getInstance().resolveKeyword());
                break;
            case R.id.title_bar_action_text:
                //入口
                Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
                intent.putExtra("URL_ADDRESS", AppConstants.appH5Url + "page/user?p=diaobi&"+AppConstants.COMMON_PARAMS+"&authkey="+DataModel.getInstance().resolveKeyword());
                intent.putExtra("IS_SKIPTONEW", true);
                startActivity(intent);
                break;
        }
    }


}
