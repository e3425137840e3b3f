/*
 * Shows the signed-in user's level page: a header with avatar, name, level, coin and credit totals
 * and a level progress ring, above four tabs, each a WebView page in a ViewPager. Taps on the
 * header tab row or its pinned copy, and swipes in the pager, all end in updateTabColors and
 * moveStripToTab, which keep both tab rows and both indicator strips in step. onCreate must run
 * initUserState first, because it fills the context, stripWidth and scrollThreshold fields that
 * the later init steps read. A scroll listener shows or hides the pinned tab row by comparing the
 * scroll offset with scrollThreshold.
 */
package com.norvetra.lanviria.user;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.ui.view.CircleProgressView;
import com.norvetra.ui.view.ObservableScrollView;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.ImageDisplayListener;
import com.norvetra.util.DisplayOptions;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.WebViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity{

    /**
     * Application context from MainApp, set in initUserState; it is used for dp conversion,
     * WebView creation and the settings Intent, while dialogs use the activity itself.
     */
    private Context context;

    @BindView(R.id.back)ImageView back;
    @BindView(R.id.user_setting) ImageView userSetting;
    @BindView(R.id.user_img) CircleImageView userImg;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.user_level) TextView userLevel;
    @BindView(R.id.user_gold_tv) TextView userGoldTv;
    @BindView(R.id.user_gold_mall_tv) TextView userGoldMallTv;
    @BindView(R.id.user_gold_task_tv) TextView userGoldTaskTv;
    @BindView(R.id.user_integral_details_tv) TextView userIntegralDetailsTv;
    @BindView(R.id.user_levelgolory_tv) TextView userLevelgoloryTv;
    @BindView(R.id.user_gold_mall_tv2) TextView userGoldMallTv2;
    @BindView(R.id.user_gold_task_tv2) TextView userGoldTaskTv2;
    @BindView(R.id.user_integral_details_tv2) TextView userIntegralDetailsTv2;
    @BindView(R.id.user_levelgolory_tv2) TextView userLevelgoloryTv2;
    @BindView(R.id.user_credit_tv) TextView userCreditTv;

    @BindView(R.id.user_viewpager) ViewPager userViewpager;
    @BindView(R.id.user_goldinfo_layout) RelativeLayout userGoldinfoLayout;
    @BindView(R.id.user_goldinfo_layout2) RelativeLayout userGoldinfoLayout2;
    @BindView(R.id.user_scroll) ObservableScrollView userScroll;
    @BindView(R.id.user_login_layout) RelativeLayout userLoginLayout;

    @BindView(R.id.user_ll_info) RelativeLayout userLlInfo;


    @BindView(R.id.circleProgressbar) CircleProgressView circleProgressbar;

    @BindView(R.id.strip) View strip;
    @BindView(R.id.strip2) View strip2;

    /**
     * The four tab pages in tab order; the pager adapter holds this same list, so index i is both
     * the page index and the tab index.
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Width of one tab and of each indicator strip: a quarter of the screen width, so tab i starts
     * at i * stripWidth.
     */
    private int stripWidth;
    private int tabIndex;

    /**
     * Scroll offset in pixels past which the pinned tab row appears: 170dp, e.g. 510px at a
     * density of 3.
     */
    private int scrollThreshold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level);
        ButterKnife.bind(this);

        // Must run first: the steps below read context and the sizes that are set there.
        initUserState();

        initTextDrawables();

        initTabDrawables();

        // Builds the four pages, marks tab 0 as selected and sizes the first strip to one tab.
        initTabs();

        bindListeners();
    }

    private void initTextDrawables() {
        // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's current bounds; the coin icon is 13 by 13dp.
        int width = CommonUtils.dp2px(context, 13);
        int h = CommonUtils.dp2px(context, 13);
        Drawable drawable = getResources().getDrawable(R.drawable.gold);
        drawable.setBounds(0, 0, width, h);
        userGoldTv.setCompoundDrawables(drawable, null, null, null);

        // The credit icon is 13dp wide and 9dp tall.
        width = CommonUtils.dp2px(context, 13);
        h = CommonUtils.dp2px(context, 9);

        drawable = getResources().getDrawable(R.drawable.integral);
        drawable.setBounds(0, 0, width, h);
        userCreditTv.setCompoundDrawables(drawable, null, null, null);

    }

    private void initTabDrawables() {
        // One square 33dp size for every tab icon, placed above the text. Each Drawable instance
        // is shared by a tab and its pinned copy, so both rows use the same bounds.
        int h = CommonUtils.dp2px(context, 33);
        Drawable drawable = getResources().getDrawable(R.drawable.gold_task);
        drawable.setBounds(0, 0, h, h);
        userGoldTaskTv.setCompoundDrawables(null, drawable, null, null);
        userGoldTaskTv2.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.integral_details);
        drawable.setBounds(0, 0, h, h);
        userIntegralDetailsTv.setCompoundDrawables(null, drawable, null, null);
        userIntegralDetailsTv2.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.level_glory);
        drawable.setBounds(0, 0, h, h);
        userLevelgoloryTv.setCompoundDrawables(null, drawable, null, null);
        userLevelgoloryTv2.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.gold_mall);
        drawable.setBounds(0, 0, h, h);
        userGoldMallTv.setCompoundDrawables(null, drawable, null, null);
        userGoldMallTv2.setCompoundDrawables(null, drawable, null, null);
    }

    private void initUserState() {
        context = MainApp.getContext();

        scrollThreshold = CommonUtils.dp2px(context, 170);
        // E.g. a 1080px wide screen gives 270px, so the strip for tab 2 sits at 540px.
        stripWidth = CommonUtils.getScreenWidth(context) / 4;

        User user = AppSession.getInstance().getUser();
        // The header is filled only when a session user with a name exists; otherwise the layout's
        // defaults stay.
        if (user != null && user.userName != null) {
            showUser(user);
        }
    }

    private void initTabs() {
        // All four pages are created and start loading at once, and they stay in pageViews for the
        // life of the activity.
        pageViews.add(createWebView("http://api.app.example/h5/sign"));
        pageViews.add(createWebView("http://api.app.example/h5/sign?action=score"));
        pageViews.add(createWebView("http://api.app.example/h5/sign?action=level"));
        pageViews.add(createWebView("http://api.app.example/h5/gift"));

        userViewpager.setAdapter(new ViewListPagerAdapter(pageViews));

        updateTabColors(0);
        // Sets the strip width on its layout params so that it spans exactly one tab.
        strip.getLayoutParams().width = stripWidth;
    }

    private void bindListeners() {
        userViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position)
            {
                // Swipes land here; both tab rows and both strips follow the new page.
                updateTabColors(position);
                moveStripToTab(position);
            }
        });

        // Show the pinned copy of the tab bar once the header has scrolled out of view
        userScroll.setScrollViewListener(new ObservableScrollView.ScrollListener()
        {
            @Override
            public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                // y is the current vertical offset; at exactly the threshold the pinned row stays
                // hidden.
                if (y > scrollThreshold) userGoldinfoLayout2.setVisibility(View.VISIBLE);
                else {
                    userGoldinfoLayout2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the header from a User. levelPrecent is a fraction string, e.g. "0.37" gives a ring
     * progress of 37, and a non-numeric value makes parseDouble throw. levelNow, when present,
     * replaces the "LV." text built from level.
     */
    private void showUser(User user){
        if (user != null) {
            ImageLoader.getInstance().displayImage(user.headPhotoUrl, userImg);
            userName.setText(user.userName);
            userLevel.setText("LV." + user.level);
            if (user.levelPrecent != null) {
                int precent = (int) (100 * Double.parseDouble(user.levelPrecent));
                circleProgressbar.setProgress(precent);
            }
            if (user.levelNow != null) {
                userLevel.setText("LV." + user.levelNow);
            }
            userGoldTv.setText (" 钓币 "+ user.diaobi);
            userCreditTv.setText (" 积分 "+user.credit+ "   ");
        }
        else{
            ImageLoader.getInstance().displayImage("",userImg, DisplayOptions.create(4).build(), new ImageDisplayListener());
            userName.setText("点击登录");
        }
    }

    /**
     * The header tab row and its pinned copy map to the same page indexes, 0 to 3.
     */
    @OnClick({R.id.back, R.id.user_setting,
            R.id.user_gold_task_tv, R.id.user_integral_details_tv, R.id.user_levelgolory_tv, R.id.user_gold_mall_tv,
            R.id.user_gold_task_tv2, R.id.user_integral_details_tv2, R.id.user_levelgolory_tv2, R.id.user_gold_mall_tv2})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.user_setting:
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.user_gold_task_tv:
                // Colors and the strip are also set directly, because the pager reports no
                // selection when the tapped page is already the current one.
                userViewpager.setCurrentItem(0);
                updateTabColors(0);
                moveStripToTab(0);
                break;
            case R.id.user_integral_details_tv:
                userViewpager.setCurrentItem(1);
                updateTabColors(1);
                moveStripToTab(1);
                break;
            case R.id.user_levelgolory_tv:
                userViewpager.setCurrentItem(2);
                updateTabColors(2);
                moveStripToTab(2);
                break;
            case R.id.user_gold_mall_tv:
                userViewpager.setCurrentItem(3);
                updateTabColors(3);
                moveStripToTab(3);
                break;
            case R.id.user_gold_task_tv2:
                userViewpager.setCurrentItem(0);
                updateTabColors(0);
                moveStripToTab(0);
                break;
            case R.id.user_integral_details_tv2:
                userViewpager.setCurrentItem(1);
                updateTabColors(1);
                moveStripToTab(1);
                break;
            case R.id.user_levelgolory_tv2:
                userViewpager.setCurrentItem(2);
                updateTabColors(2);
                moveStripToTab(2);
                break;
            case R.id.user_gold_mall_tv2:
                userViewpager.setCurrentItem(3);
                updateTabColors(3);
                moveStripToTab(3);
                break;
            default: break;
        }

    }

    /**
     * Serves a fixed list of views that are already built. Pages are only attached and detached,
     * never rebuilt, so a WebView keeps its loaded page when it is swiped out and back.
     */
    class ViewListPagerAdapter extends PagerAdapter{

        private List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the view itself, so the match is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to the pager and returns that same view as the page's key.
            container.addView(views.get(position));

            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only detaches the view; it stays in the list for reuse.
            container.removeView(views.get(position));
        }
    }

    /**
     * Builds one tab page. JavaScript alerts go to native dialogs, settings come from
     * configureWebSettings and then WebViewUtils.setup, and the WebViewClient is set last, so it
     * is the client in effect when loading begins.
     */
    private WebView createWebView(String URL) {
        WebView localWebView = new WebView(context);
        // Not focusable, so the page cannot take focus.
        localWebView.setFocusable(false);
        localWebView.setWebChromeClient(new AlertWebChromeClient());
        configureWebSettings(localWebView.getSettings());
        WebViewUtils.setup(this, localWebView);
        localWebView.setWebViewClient(new WebViewClient() {
            // Keep every navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        localWebView.loadUrl(URL);
        return localWebView;
    }

    // Shows JavaScript alerts from the pages as native dialogs
    class AlertWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Uses the activity rather than the application context held in context, because a
            // dialog needs an activity window.
            AlertDialog.Builder builder = new AlertDialog.Builder(LevelActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // Not cancelable, so the only way out is the ok button, which makes sure
            // result.confirm() runs and the page's script goes on. Returning true tells the
            // WebView the alert was handled here.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }
    }

    /**
     * JavaScript, DOM storage and database storage are turned on for the pages' scripts;
     * LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
     */
    private void configureWebSettings(WebSettings settings) {
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    /**
     * Colors tab tabIndex green and the other tabs black, in both rows; values outside 0 to 3
     * change nothing. The parameter hides the tabIndex field, which this method leaves alone.
     */
    private void updateTabColors(int tabIndex)
    {
        if (tabIndex == 3) {
            userGoldMallTv.setTextColor(getResources().getColor(R.color.green));
            userGoldTaskTv.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv.setTextColor(getResources().getColor(R.color.black));
            userGoldMallTv2.setTextColor(getResources().getColor(R.color.green));
            userGoldTaskTv2.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv2.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv2.setTextColor(getResources().getColor(R.color.black));
        }
        else if (tabIndex == 0){
            userGoldMallTv.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv.setTextColor(getResources().getColor(R.color.green));
            userIntegralDetailsTv.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv.setTextColor(getResources().getColor(R.color.black));
            userGoldMallTv2.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv2.setTextColor(getResources().getColor(R.color.green));
            userIntegralDetailsTv2.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv2.setTextColor(getResources().getColor(R.color.black));
        }
        else if (tabIndex == 1){
            userGoldMallTv.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv.setTextColor(getResources().getColor(R.color.green));
            userLevelgoloryTv.setTextColor(getResources().getColor(R.color.black));
            userGoldMallTv2.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv2.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv2.setTextColor(getResources().getColor(R.color.green));
            userLevelgoloryTv2.setTextColor(getResources().getColor(R.color.black));
        }
        else if (tabIndex == 2){
            userGoldMallTv.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv.setTextColor(getResources().getColor(R.color.green));
            userGoldMallTv2.setTextColor(getResources().getColor(R.color.black));
            userGoldTaskTv2.setTextColor(getResources().getColor(R.color.black));
            userIntegralDetailsTv2.setTextColor(getResources().getColor(R.color.black));
            userLevelgoloryTv2.setTextColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Slides both strips to tabIndex * stripWidth, e.g. tab 3 with a 270px strip goes to 810px;
     * other values do nothing.
     */
    private void moveStripToTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                moveStrip(0);
                moveSecondStrip(0);
                break;
            case 1:
                moveStrip(stripWidth * 1);
                moveSecondStrip(stripWidth * 1);
                break;
            case 2:
                moveStrip(stripWidth * 2);
                moveSecondStrip(stripWidth * 2);
                break;
            case 3:
                moveStrip(stripWidth * 3);
                moveSecondStrip(stripWidth * 3);
                break;
        }
    }

    private void moveStrip(float disX) {
        // Animates translationX from the strip's current x to the target over 200ms, so a second
        // tap during the animation starts from wherever the strip is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(strip, "translationX", strip.getX(), disX);
        animator.setDuration(200);
        animator.start();
    }

    private void moveSecondStrip(float disX) {
        // Starts from the first strip's x rather than its own, so both strips run the same from-to
        // range.
        ObjectAnimator animator = ObjectAnimator.ofFloat(strip2, "translationX", strip.getX(), disX);
        animator.setDuration(200);
        animator.start();
    }

    public void animateTranslationY(View view, int from, int to) {
        // Runs over 10ms, so the move looks almost instant.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(10);
        animator.start();
    }
}
