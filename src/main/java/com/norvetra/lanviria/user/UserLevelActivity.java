/*
 * Shows the cached user's level: a circular progress bar, the current and next level titles and an
 * avatar, all read from DataModel's User. Below them, a WebView shows either the level page or the
 * score page. The two tab text views swap backgrounds and colors and reload the WebView with
 * p=level or p=score. The title bar's right button opens the points detail screen, or the SMS
 * login screen when no user is cached.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.widget.RoundProgressBarForLevel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户等级/积分
 */
public class UserLevelActivity extends BaseMvpActivity implements View.OnClickListener {

    public static final String EXTRA_USER_DATA = "ula_data";
    @BindView(R.id.rules_level)
    TextView rulesLevel;
    @BindView(R.id.rules_points)
    TextView rulesPoints;
    @BindView(R.id.level_ll)
    LinearLayout levelLl;
    @BindView(R.id.level_pwv)
    ProgressWebView leveLpwv;
    @BindView(R.id.item_iv)
    CircleImageView userIcon;
    @BindView(R.id.user_medal_name)
    TextView userMedalName;
    @BindView(R.id.user_next_medal_name)
    TextView userNextMedalName;
    @BindView(R.id.pb_level)
    RoundProgressBarForLevel pbLevel;


    private User user;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_honor_level;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Read once. A null user leaves the header views at their layout defaults, but the WebView
        // still loads.
        user = DataModel.getInstance().getUser();
        showTitleBar(true, "我的等级");
        setRightText("积分明细", Color.parseColor("#ff43bd13"));
        rulesLevel.setOnClickListener(this);
        rulesPoints.setOnClickListener(this);
        WebSettings settings = leveLpwv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        AppEnv.configureWebView(ContextUnwrapper.unwrapContext(this), leveLpwv, AppConstants.WEB_USER_AGENT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // http 下载链接交给外部应用打开
        leveLpwv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                    mimetype, long contentLength) {
                // Only http and https URLs are handed to an ACTION_VIEW intent. Any other scheme,
                // or a null URL, is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        if (user != null) {
            if (!TextUtils.isEmpty(user.headPhotoUrl)) {
                ImageLoaderHelper.displayCircle(this, user.headPhotoUrl, ImageLoaderHelper.getPlaceholderResId(3), userIcon);
            }
            if (!TextUtils.isEmpty(user.levelPrecent)) {
                // 当前等级
                pbLevel.setMax(100);
                // levelPrecent is a fraction, so "0.45" becomes 45 on a max of 100.
                pbLevel.setProgress((int) (Float.valueOf(user.levelPrecent) * 100));
            }
            if (!TextUtils.isEmpty(user.level)) {
                pbLevel.setLeftText("LV:" + user.level);
            }
            if (!TextUtils.isEmpty(user.levelNext)) {
                // 当前升级还需要达到的分数
                String s = user.credit + "/" + user.levelNext;
                pbLevel.setRightText(s);
            }
            if (!TextUtils.isEmpty(user.level) && !TextUtils.isEmpty(user.userTitle)) {
                // 当前等级名称
                userMedalName.setText(" LV" + user.level + user.userTitle);
            }
            // Example: levelNext "500", credit 320 and level "5" give 180 remaining points and
            // target LV6 followed by next_level_title. Html.fromHtml colors the number and the
            // target level.
            if (!TextUtils.isEmpty(user.levelNext) && !TextUtils.isEmpty(user.level)) {
                // 下一等级名称
                if (!user.level.equals("14")) {
                    String s1 = "还有<font color='#43BD13'>" + (Integer.valueOf(user.levelNext) - user.credit) + "</font>" + "积分升级至<font color='#43BD13'> LV" + (Integer.valueOf(user.level) + 1) + user.next_level_title + "</font>";
                    userNextMedalName.setText(Html.fromHtml(s1));
                }
            }
            // userId is set only when a user exists and stays null otherwise.
            userId = user.userId;
        }

        // This initial load and the rules_level tab build the same level-page URL. Each appends
        // the common params and the key from resolveKeyword at call time.
        leveLpwv.loadUrl(AppConstants.appH5Url + "page/user?p=level&" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
    }

    @Override
    public void onRightClick() {
        openPoints();
    }

    /**
     * Checks DataModel again at click time rather than using the user read in initView, so a login
     * after the screen opened is seen.
     */
    private void openPoints() {
        if (DataModel.getInstance().getUser() != null) {
            Intent intent = new Intent(this, ConsumPointsActivity.class);
            intent.putExtra("SKIP_TYPE", 16);
            startActivity(intent);
        } else {
            // Starts the SMS login screen for a result with request code 102.
            startActivityForResult(new Intent(this, SmSLoginActivity.class), 102);
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped tab gets the filled drawable and white text, the other gets the white
        // drawable and colored text, and then the WebView reloads. Repeated taps on the active tab
        // reload it again.
        switch (view.getId()) {
            case R.id.rules_level:
                rulesLevel.setBackgroundResource(R.drawable.bg_left_fishgold_primary);
                rulesLevel.setTextColor(Color.parseColor("#ffffffff"));

                rulesPoints.setBackgroundResource(R.drawable.bg_right_fishgold_white);
                rulesPoints.setTextColor(Color.parseColor("#ff43bd14"));

                leveLpwv.loadUrl(AppConstants.appH5Url + "page/user?p=level&" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
                break;
            case R.id.rules_points:
                rulesPoints.setBackgroundResource(R.drawable.bg_right_fishgold_primary);
                rulesPoints.setTextColor(Color.parseColor("#ffffffff"));

                rulesLevel.setBackgroundResource(R.drawable.bg_left_fishgold_white);
                rulesLevel.setTextColor(Color.parseColor("#ff43bd14"));

                leveLpwv.loadUrl(AppConstants.appH5Url + "page/user?p=score&" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
                break;
            default:
                break;
        }
    }
}
