/*
 * Builds and refreshes the app's home screen. On first view it either requests a remote config, if
 * DataModel holds none, and reruns setup when it arrives, or requests the home index directly. The
 * home index response colors the title bar and fills in weather and the search hint. It also
 * stacks header cards into mLLHeader (menu grid or paged menu, a store-sale block with a live
 * countdown, up to two banner images) and creates one child fragment per tab in a ViewPager bound
 * to a SmartTabLayout. Scrolling the tab strip to the top collapses the header, and
 * setHeaderExpanded switches nested scrolling, pull-to-refresh and header visibility together.
 * Title bar padding and ViewPager height are recomputed from the status bar height and the host
 * activity's tab content bottom in global layout listeners, and every subscription goes into the
 * inherited disposables collection.
 */
package com.norvetra.lanviria.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMenuPopup;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.Ad;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.home.city.CityActivity;
import com.norvetra.lanviria.home.search.view.NewSearchActivity;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.home.zxing.activity.CaptureActivity;
import com.norvetra.lanviria.model.CarouselModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.AdControl;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.CustomGridView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.HomeNestedScrollView;
import com.norvetra.ui.view.HomeViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.text.DateUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.FlycoPageIndicaor;
import com.norvetra.widget.HomeLoadingRefreshHeaderView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener so that a single onClick switch handles the city, weather, search,
 * scan and shop buttons registered in initView.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private List<CarouselModel> carouselList;
    private List<Ad> adList;

    @BindView(R.id.home_shop_iv)
    ImageView homeShopIv;
    @BindView(R.id.rl_header_load_arc)
    View rl_header_load_arc;
    @BindView(R.id.rl_notice)
    View rlNotice;
    private AdControl adControl;
    private List<PortalModel> portalList;
    private CarouselModel currentCarousel;
    @BindView(R.id.title_bar_city)
    TextView titleBarCity;
    @BindView(R.id.tv_title_bar_action_weather)
    TextViewPlus titleBarActionImage;
    @BindView(R.id.iv_title_bar_action_image)
    ImageView titleBarActionImageIv;
    @BindView(R.id.tv_title_bar_action_pressure)
    TextView titleBarActionImagePressure;
    @BindView(R.id.title_bar)
    ViewGroup titleBar; //搜索框顶部
    @BindView(R.id.classify_gv)
    CustomGridView mGvClassify;
    /**
     * Created anew on each onResume and removed again in onDestroy; it adjusts the title bar for
     * the status bar once real heights are known.
     */
    private ViewTreeObserver.OnGlobalLayoutListener titleBarLayoutListener;
    @BindView(R.id.header_fragment_home)
    LinearLayout mLLHeader;
    @BindView(R.id.bar_search_iv)
    ImageView mIvSearch;
    @BindView(R.id.bar_search_tv)
    TextView mTvSearch;
    @BindView(R.id.bar_search_saoma)
    ImageView mIvQRcode;
    @BindView(R.id.act_iv)
    ImageView mActIv;
    @BindView(R.id.iv_notice_type)
    ImageView mIvNoticeType;
    @BindView(R.id.classift_huodong)
    TextSwitcher mTsNotice;
    @BindView(R.id.title_bar_search)
    RelativeLayout mRlTitleSearch;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.tabLayout2)
    SmartTabLayout mTabLayout2;
    @BindView(R.id.viewPager)
    HomeViewPager mViewPager;
    @BindView(R.id.appbar_layout)
    LinearLayout mAppBarLayout;
    @BindView(R.id.content_view)

    SwipeToLoadLayout mRefreshLayout;
    @BindView(R.id.swipe_target)
    HomeNestedScrollView mHomeNestedScrollView;

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    /**
     * Index of the tab the pager shows. It is set from the default tab, from page selection and
     * from tab clicks, and is read by pull-to-refresh and setHeaderExpanded.
     */
    int currentTabIndex;
    /**
     * Index of the tab flagged is_default. Pull-to-refresh on this tab reloads the whole home
     * index rather than only the tab's own list.
     */
    int defaultTabIndex;
    @BindView(R.id.tv_notice_more)
    TextView mTvNoticeMore;
    @BindView(R.id.search_divider)
    View mSearchDivider;
    @BindView(R.id.swipe_refresh_header)
    HomeLoadingRefreshHeaderView hlRefresh;

    /**
     * The one running sale countdown. setStoreSale disposes it before starting a new one, so
     * repeated refreshes never leave two timers writing to the same views.
     */
    Disposable countdownDisposable;
    /**
     * Remaining countdown value. It is decremented by one on each one-second tick and split into
     * hour, minute and second fields by CommonUtils.splitCountdown.
     */
    long endTime;

    private int lastCardCount; //防止重复刷新只有在卡片发生改变的时候才更新
    /**
     * Tab strip height in pixels, taken from a dimension resource and subtracted in
     * setViewPagerHeight.
     */
    private int tabLayoutHeight;
    /**
     * Bottom edge of the header, recorded by a one-shot layout listener after setCards has laid
     * out the cards.
     */
    private int headerHeight;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that initView added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mainLayoutListener;
    /**
     * Top margin in dp that is added to the status bar height to place the refresh layout below
     * the title bar on one device model.
     */
    private int menuRefreshMarginDp = 46;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Last observed height of the status view. setViewPagerHeight runs only when this changes, so
     * its own setLayoutParams call does not start an endless layout loop.
     */
    private int lastMainHeight;

    /**
     * Entry point from the base class once views are bound; the whole setup path begins here.
     */
    @Override
    protected void onInitView(@Nullable Bundle bundle) {
        initNetCondition();
    }

    private boolean hasShownRegDialog;

    /**
     * On code 200, the config is stored and initNetCondition runs again. With config now set,
     * initData requests the home index instead of coming back here. Any other code leaves the
     * loading view up. Only a network or parse error shows the error view.
     */
    private void requestConfig() {
        // Shows the loading state before the request, so a failure can swap it for the error view.
        mainMultiplestatusview.showLoading();
        HashMap<String, Object> parms = new HashMap<>();
        // Adds the shared request parameters to the map before the config call is made.
        CommonUtils.addCommonParams(parms);
        ApiRequests.getConfig(parms)
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleConfig((HttpResult<ConfigModel>) o);
                    }

                    private void handleConfig(@NonNull HttpResult<ConfigModel> result) {
                        // Concatenating with "" turns the code into a string, so a numeric 200 and
                        // a string "200" both match.
                        if ("200".equals(result.getCode() + "")) {
                            DataModel.getInstance().setConfig(result.getData());
                            initNetCondition();
                            ((MainActivity) getActivity()).restyleTabs();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the base subscriber do its standard error handling before the error
                        // view is shown.
                        super.onError(e);
                        mainMultiplestatusview.showError();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the disposable lets the fragment cancel the request together
                        // with its other subscriptions.
                        disposables.add(disposable);
                    }

                });
    }

    /**
     * Used both on first view and again after config arrives. The second pass finds config in
     * DataModel and goes on to the home index.
     */
    private void initNetCondition() {
        LogUtil.logDebug("initNetCondition");
        initView();
        initData();
    }

    /**
     * Stays zero until the onResume layout listener fills it from CommonUtils.getStatusBarHeight,
     * so the padding applied in initView on the first run is zero.
     */
    private int statusBarHeight;

    private void initView() {
        // Read once here because setViewPagerHeight needs the tab strip height before the tab
        // layout has been measured.
        tabLayoutHeight = ResourceUtils.getDimensionPixelSize(R.dimen.home_tab_layout_h);
        // Only pull-down refresh is used; paging is handled by the tab fragments.
        mRefreshLayout.setLoadMoreEnabled(false);


        mainMultiplestatusview.showLoading();
        // Retry goes through loadHomeData, so it requests config first rather than the home index
        // directly.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMultiplestatusview.showLoading();
                loadHomeData();
            }
        });

        // On this specific device model the title bar is forced to 69 dp tall.
        if ("vivo Y51".equals(Build.MODEL)) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            lp.height = CommonUtils.dip2px(context, 69);
            titleBar.setLayoutParams(lp);
            LogUtil.logWarn("vivo Y51----" + Build.MODEL);
        }
        if (ConfigUtils.isActivityFlagSet()) {
        }

        if ("OPPO R9m".equals(Build.MODEL)) {
            menuRefreshMarginDp = 46;
        } else {
            menuRefreshMarginDp = 46;
        }


        // All of these listeners point at this fragment; onClick tells them apart by view id.
        homeShopIv.setOnClickListener(this);
        titleBarCity.setOnClickListener(this);

        titleBarActionImage.setOnClickListener(this);
        titleBarActionImagePressure.setOnClickListener(this);
        titleBarActionImageIv.setOnClickListener(this);

        mTvSearch.setOnClickListener(this);
        mIvQRcode.setOnClickListener(this);
        CommonUtils.applyButtonBackground(context, titleBarCity, R.drawable.bg_material_button);
        CommonUtils.applyButtonBackground(context, titleBarActionImage, R.drawable.bg_material_button);
        CommonUtils.applyButtonBackground(context, titleBarActionImagePressure, R.drawable.bg_material_button);
        CommonUtils.applyButtonBackground(context, mTvSearch, R.drawable.bg_material_button);

        LogUtil.logWarn("android.os.Build.MODEL" + Build.MODEL);
        // On API 19 and later the title bar is padded by the status bar height, and the refresh
        // layout is pushed down by that height plus the title area. Older versions instead fix the
        // title bar height at 46 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
            if ("OPPO R9m".equals(Build.MODEL)) {
                layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, menuRefreshMarginDp), 0, 0);
            } else {
                layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, 46), 0, 0);
            }
            mRefreshLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            lp.height = CommonUtils.dip2px(AppContext.application, 46);
            titleBar.setLayoutParams(lp);
        }
        if (ConfigUtils.isActivityFlagSet()) {

        }
        // Clicks on the search bar container share the same onClick branch as the search text.
        initSearchClick();
        // pull-to-refresh reloads the home index on the default tab, otherwise the current tab
        mRefreshLayout.setOnRefreshListener(() -> {
            if (defaultTabIndex == currentTabIndex) {
                requestHomeIndex(null);
            } else {
                // Valid only once setTabs has filled tabFragments; the index is always a position
                // within that array.
                tabFragments[currentTabIndex].resetAndRefresh();
            }
        });
        // Runs on every layout pass of the status view but acts only when its height has changed
        // since the last pass.
        mainLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != mainMultiplestatusview) {
                    LogUtil.logInfo("onGlobalLayout:" + mainMultiplestatusview.getHeight() + "  mLLHeader.getHeight()" + mLLHeader.getHeight());
                    // Example: a first pass reports 1600 against 0 and resizes the pager; the pass
                    // triggered by that resize reports 1600 again and does nothing.
                    if (lastMainHeight != mainMultiplestatusview.getHeight()) {
                        setViewPagerHeight();
                        lastMainHeight = mainMultiplestatusview.getHeight();
                    }
                }
            }
        };
        mainMultiplestatusview.getViewTreeObserver().addOnGlobalLayoutListener(mainLayoutListener);

        // Collapses the header as the content is scrolled up to the tab strip.
        mHomeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.logDebug("scrollY " + scrollY + "        oldScrollY" + oldScrollY);
                LogUtil.logDebug("scrollY mHeaderHeight" + headerHeight + "        mViewPager" + mViewPager.getHeight() + " mTabLayout.getHeight:" + mTabLayout.getHeight());
                LogUtil.logDebug("scrollY mTabLayout" + mTabLayout.getTop() + "        scrollY" + scrollY);
                LogUtil.logDebug("scrollY getBottomView" + ((MainActivity) getActivity()).getTabHost().getTabContentView().getTop() + "        mViewPager" + mViewPager.getHeight());
                // Uses +1 so a scroll one pixel short still counts. With the tab strip top at 600,
                // scrollY 599 gives 600 >= 600 and collapses the header. The headerExpanded check
                // keeps later scroll events from repeating the collapse.
                if (scrollY + 1 >= mTabLayout.getTop() && headerExpanded) {
                    setHeaderExpanded(false);
                }
            }
        });
    }

    /**
     * Sizes the pager to fill the space between the bottom of the title bar and the bottom of the
     * host activity's tab content, after removing the tab strip and a bottom margin.
     */
    private void setViewPagerHeight() {
        try {
            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
            LogUtil.logInfo("setViewPagerHeight" + ((MainActivity) getActivity()).getTabHost().getTabContentView().getBottom() + " titleBar.getBottom:" + titleBar.getBottom());
            LogUtil.logInfo("setViewPagerHeight" + " mTablayoutHeight" + tabLayoutHeight + " mTabLayout.getHeight:" + mTabLayout.getHeight());
            // Example: content bottom 1800, title bar bottom 200, tab strip 120 and margin 30 give
            // a pager height of 1450 px.
            lp.height = ((MainActivity) getActivity()).getTabHost().getTabContentView().getBottom() -
                    titleBar.getBottom() -
                    tabLayoutHeight -
                    ResourceUtils.getDimensionPixelSize(R.dimen.home_margin_b);
            mViewPager.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty until the first home index with tabs arrives. Its length doubles as the built-once
     * flag in setTabs, so later responses never rebuild the tabs.
     */
    BaseHomeFragment[] tabFragments = new BaseHomeFragment[0];

    /**
     * Builds the tab fragments, pager adapter and tab strip from the server's tab list, and does
     * so only once per fragment instance.
     */
    private void setTabs(final List<HomeIndexModel.TabsBean> tabs) {
        // A null or empty tab list leaves any existing pager as it is.
        if (ListUtils.isEmpty(tabs)) {
            return;
        } else {
            LogUtil.logDebug("mFragments " + tabFragments.length);
            // Runs only while tabFragments is still empty. After that, tab changes in later
            // responses are ignored.
            if (tabFragments.length <= 0) {
                tabFragments = new BaseHomeFragment[tabs.size()];
                for (int i = 0; i < tabs.size(); i++) {
                    HomeIndexModel.TabsBean tabsBean = tabs.get(i);
                    // If several tabs are flagged as default the last one wins; if none is, both
                    // indexes keep their current values, which start at 0.
                    if (tabsBean.getIs_default() == 1) {
                        currentTabIndex = i;
                        defaultTabIndex = i;
                    }
                    // Picks the fragment type from the tab type: "share" gives a feed, "svideo"
                    // gives short videos, and any other value gives a video list.
                    if ("share".equals(tabsBean.getType())) {
                        tabFragments[i] = TabFeedFragment.newInstance(tabsBean);
                    } else if ("svideo".equals(tabsBean.getType())) {
                        tabFragments[i] = ShortVideoFragment2.newInstance(tabsBean);
                    } else {
                        tabFragments[i] = VideoListFragment.newInstance(tabsBean);
                    }


                }

                // getItem serves the prebuilt fragments rather than creating new ones, so the
                // fragment for each position stays the same object that setHeaderExpanded and
                // refresh talk to.
                FragmentPagerAdapter mainAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return tabFragments[position];
                    }

                    @Override
                    public int getCount() {
                        // Matches tabFragments.length because the array was sized from this same
                        // list.
                        return tabs.size();
                    }

                    //ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return tabs.get(position).getName();
                    }
                };
                // The adapter must be set before setViewPager below, since the tab strip builds
                // its tabs from the adapter's page titles.
                if (null != mViewPager) mViewPager.setAdapter(mainAdapter);
                // Listening on the tab strip works because SmartTabLayout forwards the page events
                // of the pager it is bound to.
                mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On a tab change, the selected tab's text is enlarged and the header is
                        // collapsed so the new tab's list starts directly under the tab strip.
                        currentTabIndex = position;
                        updateTabTextSize(tabs.size());
                        setHeaderExpanded(false);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClicked(int position) {
                        // Only records the index; the page change that follows the click updates
                        // text size and header state.
                        currentTabIndex = position;

                    }
                });
                mTabLayout.setViewPager(mViewPager);
                // Opens on the default tab and with the header expanded, which also turns
                // pull-to-refresh on.
                mViewPager.setCurrentItem(currentTabIndex);
                setHeaderExpanded(true);
            }
        }
    }


    /**
     * Gives the selected tab 19 sp text and every other tab 14 sp. The loop stops at the first tab
     * whose custom_text view cannot be read.
     */
    private void updateTabTextSize(int count) {
        for (int i = 0; i < count; i++) {
            try {
                TextView textView = mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
                if (currentTabIndex == i) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }

    }

    /**
     * If no user is logged in and AppUpdater.requireLogin allows it, starts the login flow. The
     * config request is sent either way, without waiting for login.
     */
    private void loadHomeData() {
        if (null == DataModel.getInstance().getUser()) {
            if (AppUpdater.requireLogin(AppContext.application, false)) {
                new AppUpdater().fetchFormhashAndLogin();
            }
        }
        requestConfig();
    }

    /**
     * Colors the title bar and search divider from the config's head navigation color; any missing
     * field or bad color string is caught and printed.
     */
    @Deprecated
    private void applyTitleBarColor() {
        try {
            if (null != titleBar) {
                int color = Color.parseColor(DataModel.getInstance().getConfig().getIndex().getHead_navigation().getBg_color());
                titleBar.setBackgroundDrawable(new ColorDrawable(color));
                mSearchDivider.setBackgroundDrawable(new ColorDrawable(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 1 so that the first call with 0 or a negative value is not skipped by the guards
     * below.
     */
    private int shopActiveState = 1;

    /**
     * Skips the call when old and new values are both negative or both zero; otherwise stores the
     * new value.
     */
    private void setShopActiveState(int shopActiveState) {
        if (this.shopActiveState < 0 && shopActiveState < 0) {
            return;
        }

        if (this.shopActiveState == 0 && shopActiveState == 0) {
            return;
        }

        Log.d("initShopActiveChange", "initShopActiveChange: run--");
        if (ConfigUtils.isActivityFlagSet() && null != titleBar && shopActiveState == 0) {
        }
        this.shopActiveState = shopActiveState;

    }

    /**
     * The container shares the search-text branch in onClick, so tapping anywhere on the search
     * bar opens search.
     */
    private void initSearchClick() {
        mRlTitleSearch.setOnClickListener(this);
    }

    private void initData() {
        //判断有没有缓存
        if (DataModel.getInstance().getConfig() == null) {
            //如果没有重新请求首页config
            loadHomeData();
        } else {
            // Created lazily so that setData can clear and refill it on every response.
            if (portalList == null) {
                portalList = new ArrayList<>();
            }
            City city = DataModel.getInstance().getCity();

            // The home index is requested before the city is resolved below; the title bar is
            // filled from local data while the request is running.
            requestHomeIndex(city);

            if (city == null) {
                // Falls back to the city that onActivityResult last stored under ACACHE_CURCITY,
                // and puts it back into DataModel.
                city = (City) CacheManager.getInstance(context).get("ACACHE_CURCITY");
                Log.e("HomeFragment", "initData()---------> city == null");
                DataModel.getInstance().setCity(city);
            }
            if (city != null) {
                Log.e("HomeFragment", "initData()---------> city != null");
                titleBarCity.setText(city.shortName);
                if (city.weather != null) {
                    // Shows the first entry of the cached forecast list in the title bar until the
                    // home index supplies fresh weather.
                    setForecast(city.weather.getForecasts().get(0));
                }
            }
            // Runs on every initData pass with config present; the method itself enforces the
            // daily limit.
            showNewRegDialog();
        }
    }

    /**
     * Always requests page 1 of the home index; the result replaces the title bar, cards and feed
     * list.
     */
    private void requestHomeIndex(City city) {
        LogUtil.logDebug("homeNet()");
        ApiRequests.getHomeIndexByPage(1).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleHomeIndex((HttpResult<HomeIndexModel>) o);
            }

            private void handleHomeIndex(@NonNull HttpResult<HomeIndexModel> result) {
                try {
                    // Compares the code as an int here, unlike requestConfig, which compares it as
                    // a string.
                    if (result.getCode() == 200) {
                        if (mainMultiplestatusview != null)
                            mainMultiplestatusview.showContent();
                        // Content is shown before the data is bound, so a failure inside setData
                        // still leaves the content view visible.
                        setData(result.getData());
                    } else {
                        if (mainMultiplestatusview != null)
                            mainMultiplestatusview.showError();
                        CommonUtils.showToast(result.getMsg());
                    }
                    // Stops the refresh spinner on both success and server error.
                    setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    BugtagsReporter.reportException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the spinner on network or parse errors as well.
                setRefreshing(false);
                if (mainMultiplestatusview != null)
                    mainMultiplestatusview.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

        });
    }


    /**
     * Requests the user share data for page "1" and switches between content and error views like
     * requestHomeIndex.
     */
    private void requestUserShare() {
        ApiRequests.getUserShare("1").subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleUserShare((UserShareBean) o);
            }

            private void handleUserShare(@NonNull UserShareBean bean) {
                // Compares the code as a string, so it matches only when the bean holds the text
                // "200".
                if ("200".equals(bean.getCode())) {
                    mainMultiplestatusview.showContent();
                    if (bean.getData() != null) {
                    }
                } else {
                    CommonUtils.showToast(bean.getMsg());
                    mainMultiplestatusview.showError();
                }
                setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setRefreshing(false);
                mainMultiplestatusview.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Calls the base handler first, then tracks the disposable with the rest.
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Sets or clears the spinner even while refresh is turned off (a collapsed header turns it
     * off). It briefly enables refresh, applies the state, then disables it again so the collapsed
     * setting is kept.
     */
    public void setRefreshing(boolean isLoading) {
        if (mRefreshLayout == null) {
            return;
        }
        if (!mRefreshLayout.isRefreshEnabled()) {
            mRefreshLayout.setRefreshEnabled(true);
            mRefreshLayout.setRefreshing(isLoading);
            mRefreshLayout.setRefreshEnabled(false);
        } else {
            mRefreshLayout.setRefreshing(isLoading);
        }
    }

    /**
     * Binds one home index response. A response without cards skips the title bar, cards and tabs,
     * but its feeds are still copied into portalList.
     */
    private void setData(HomeIndexModel data) {
        if (null == data) return;
        com.norvetra.util.log.LogUtil.d("setData");
        if (null != data.getCards()) {
            // A new_message of "1" shows the host activity's message indicator; any other value
            // hides it. This assumes the fragment's context is a MainActivity.
            if ("1".equals(data.getNew_message())) {
                ((MainActivity) context).getUserMessageView().setVisibility(View.VISIBLE);
            } else {
                ((MainActivity) context).getUserMessageView().setVisibility(View.GONE);
            }

            // Title bar and card errors are printed only, so setTabs below still runs.
            try {
                setTitleBar(data.getTop_nav());
                setCards(data.getCards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTabs(data.getTabs());
        }
        // The feed list is replaced rather than appended to, so an empty or missing feeds field
        // leaves it empty.
        if (null != portalList) {
            portalList.clear();
            if (data.getFeeds() != null) {
                portalList.addAll(data.getFeeds());
            }
        }

    }

    /**
     * Applies the server's top navigation style. Because one try covers every step, a bad bg_color
     * stops the method before text colors, search hint, city and refresh header are set, but after
     * the weather has been applied.
     */
    private void setTitleBar(HomeIndexModel.TitleBean titleBar) {
        if (null == titleBar) return;
        try {
            City city = DataModel.getInstance().getCity();
            setWeather(titleBar.getWeather());
            int color = Color.parseColor(titleBar.getBg_color());
            this.titleBar.setBackgroundDrawable(new ColorDrawable(color));
            mSearchDivider.setBackgroundDrawable(new ColorDrawable(color));
            mTvSearch.setTextColor(Color.parseColor(titleBar.getColor()));
            titleBarCity.setTextColor(Color.parseColor(titleBar.getColor()));
            mTvSearch.setText(titleBar.getSearch());

            if (null != city) {
                titleBarCity.setText(city.shortName);
                // Each response moves the current city to the front of the history list.
                saveCityHistory(city);
            }
            String bgColor = titleBar.getBg_color();
            // The refresh header and layout take the title bar color so that the area revealed by
            // pulling down matches the bar.
            if (!TextUtils.isEmpty(bgColor)) {
                hlRefresh.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
                mRefreshLayout.setBackgroundColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes temperature and description together into one view with no separator, and pressure
     * into the other; a null bean or an unbound view skips the update.
     */
    private void setWeather(HomeIndexModel.TitleBean.WeatherBean bean) {
        if (null != bean) LogUtil.logDebug("setWeather", bean.getPress());
        if (null == bean || (null == titleBarActionImage || null == titleBarActionImagePressure)) return;
        LogUtil.logDebug("setWeather", bean.getPress());
        titleBarActionImage.setText(bean.getTemp() + bean.getInfo());
        titleBarActionImagePressure.setText(bean.getPress());
    }

    /**
     * Created on the first activity_advert card and inserted at the top of the header. Later
     * responses reuse it and only toggle its visibility and image.
     */
    private ImageView topBannerView;
    /**
     * Created on the second activity_advert card and inserted at index 1, right below the top
     * banner.
     */
    private ImageView secondBannerView;

    /**
     * Renders the header cards in server order. Known types go to their builder, unknown types and
     * null entries are skipped, and an empty list hides the whole header.
     */
    private void setCards(List<HomeIndexModel.CardsBean> list) {
        if (ListUtils.isEmpty(list)) {
            mLLHeader.setVisibility(View.GONE);
        } else {
            int activityAdCount = 0;
            boolean shouldIgnoreFirstAd = false;
            for (int i = 0; i < list.size(); i++) {
                HomeIndexModel.CardsBean cardsBean = list.get(i);
                if (null == cardsBean) continue;
                String itemType = cardsBean.getType();
                switch (itemType) {
                    case "menu_all":
                    case "menu_slide":
                        setHeadMenu(cardsBean, itemType);
                        break;
                    case "store_sale":
                        setStoreSale(cardsBean);
                        break;
                    case "activity_advert":
                        // The first activity_advert card fills the top banner and every later one
                        // fills the second banner. With three advert cards the second banner ends
                        // up showing the third card's image.
                        if (!shouldIgnoreFirstAd) {
                            setActivityAdvert(cardsBean);
                            shouldIgnoreFirstAd = true;
                        } else {
                            setSecondAdvert(cardsBean);
                        }
                        activityAdCount++;
                        break;
                }
            }
            // hide banner views that the current cards no longer fill
            if (activityAdCount == 0) {
                // Views created by an earlier response stay in the header, so banners with no card
                // this time are hidden instead of removed.
                if (null != topBannerView && topBannerView.getVisibility() == View.VISIBLE) {
                    topBannerView.setVisibility(View.GONE);
                }
                if (null != secondBannerView && secondBannerView.getVisibility() == View.VISIBLE) {
                    secondBannerView.setVisibility(View.GONE);
                }
            } else if (activityAdCount == 1) {
                if (null != secondBannerView && secondBannerView.getVisibility() == View.VISIBLE) {
                    secondBannerView.setVisibility(View.GONE);
                }
            }
            // Forces a relayout only when a previous nonzero card count changes. For example, 4
            // then 5 cards triggers it, while the first render from 0 does not.
            if (lastCardCount != 0 && lastCardCount != list.size()) {
                mLLHeader.requestLayout();
                LogUtil.logDebug("home  mLLHeader.requestLayout()");
            }
            lastCardCount = list.size();
            // The listener removes itself on its first call, so it reads the header bottom exactly
            // once, after the new cards are laid out.
            mainMultiplestatusview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    CommonUtils.removeLayoutListener(mainMultiplestatusview, this);
                    headerHeight = mLLHeader.getBottom();
                }
            });
        }
    }

    /**
     * Created on the first shop click and reused for later clicks.
     */
    private AddMenuPopup shopPopup;

    public interface ExpandListener {
        void onExpandChanged(boolean expand);
    }

    /**
     * Reports the header state last set through setHeaderExpanded.
     */
    public boolean isHeaderExpanded() {
        return headerExpanded;
    }

    /**
     * Starts false and becomes true once setTabs has built the tabs. It returns to false when the
     * content scrolls to the tab strip or the tab changes.
     */
    private boolean headerExpanded = false;

    /**
     * Switches the page between header-open and list-only modes. The state is passed to the
     * current tab fragment, both scroll views' setNeedScroll follows it, and pull-to-refresh is on
     * only while the header is open.
     */
    public void setHeaderExpanded(boolean expanded) {
        headerExpanded = expanded;
        // Guards against an index past the array, for example before setTabs has run, when the
        // array is empty.
        if (tabFragments.length > currentTabIndex) {
            tabFragments[currentTabIndex].onExpandChange(expanded);
        }
        mHomeNestedScrollView.setNeedScroll(headerExpanded);
        mViewPager.setNeedScroll(headerExpanded);
        LogUtil.logDebug("home  setExpandedHeader" + expanded + headerExpanded);
        if (headerExpanded) {
            // A zero-velocity fling replaces any running fling, so the jump back to the top is not
            // undone by leftover momentum.
            mHomeNestedScrollView.fling(0);
            mHomeNestedScrollView.scrollTo(0, 0);
            mRefreshLayout.setRefreshEnabled(true);
            if (mLLHeader.getVisibility() != View.VISIBLE)
                mLLHeader.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setRefreshEnabled(false);
            // Hiding the header leaves the tab strip at the top of the scroll content, which is
            // why refresh is turned off in this state.
            if (mLLHeader.getVisibility() != View.GONE) {
                mLLHeader.setVisibility(View.GONE);
                LogUtil.logDebug("home  setExpandedHeader GONE");
            }

        }
    }

    public void setExpandListener(ExpandListener expandListener) {
    }

    /**
     * Fills the top banner from a card. Its height is the screen width times the card's
     * aspect_ratio (1080 × 0.4 = 432 px) and is fixed when the view is first created.
     */
    private void setActivityAdvert(HomeIndexModel.CardsBean data) {
        if (null == topBannerView) {
            topBannerView = new ImageView(context);
            int height = (int) (ResourceUtils.getScreenWidth() * data.getAspect_ratio());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            topBannerView.setLayoutParams(lp);
            mLLHeader.addView(topBannerView, 0);
        }
        // Shows the banner again if setCards hid it during an earlier response.
        if (null != topBannerView && topBannerView.getVisibility() == View.GONE) {
            topBannerView.setVisibility(View.VISIBLE);
        }
        topBannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderProxy.getInstance().display(topBannerView, data.getBg_image(), context);
        // The click handler is replaced on each call, so a tap always follows the latest card's
        // redirect.
        topBannerView.setOnClickListener(v -> SkipHelper.skipBySkipable(data.getRedirect(), context));
    }

    /*
        * 插入一个跳转广告
        * */
    private void setSecondAdvert(HomeIndexModel.CardsBean bean) {
        // Created only after the top banner in the same pass, so index 1 places it directly below
        // that banner; its height follows the same width × aspect_ratio rule.
        if (null == secondBannerView) {
            secondBannerView = new ImageView(context);
            int height = (int) (ResourceUtils.getScreenWidth() * bean.getAspect_ratio());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            secondBannerView.setLayoutParams(lp);
            mLLHeader.addView(secondBannerView, 1);
        }
        if (null != secondBannerView && secondBannerView.getVisibility() == View.GONE) {
            secondBannerView.setVisibility(View.VISIBLE);
        }
        secondBannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderProxy.getInstance().display(secondBannerView, bean.getBg_image(), context);
        secondBannerView.setOnClickListener(v -> SkipHelper.skipBySkipable(bean.getRedirect(), context));


    }

    /**
     * Replaced with a fresh adapter on every menu_all card.
     */
    MenuGridAdapter menuAdapter = null;

    /**
     * Shows the menu card either as a full grid (menu_all) or as a paged strip (any other type)
     * and hides the other form. Both are found by tag in the header, created once, and appended at
     * the end of it; a background image takes precedence over a background color.
     */
    private void setHeadMenu(HomeIndexModel.CardsBean data, String menuType) {
        LogUtil.logInfo("setHeadMenu" + menuType);
        CustomGridView head_gridview = mLLHeader.findViewWithTag("customGridView");
        ViewGroup menu_vp_root = mLLHeader.findViewWithTag("menuViewPagerRoot");
        String bgColor = data.getBg_color();
        String bgImage = data.getBg_image();
        // The grid and the pager root can both exist after the menu type changes between
        // responses, so the unused one is hidden rather than removed.
        if ("menu_all".equals(menuType)) {
            if (null != menu_vp_root) {
                menu_vp_root.setVisibility(View.GONE);
            }
            if (null == head_gridview) {
                head_gridview = (CustomGridView) LayoutInflater.from(context).inflate(R.layout.item_header_classify, null);
                head_gridview.setTag("customGridView");
                mLLHeader.addView(head_gridview);
            }
            ArrayList<Menu> menuList = data.getSub_data();
            final CustomGridView finalHead_gridview = head_gridview;
            if (!TextUtils.isEmpty(bgImage)) {
                // the background image needs the grid's measured height, so load it after layout
                finalHead_gridview.post(() -> {
                    // The grid height is read inside the posted runnable, after layout, so the
                    // background image is decoded at the grid's real size.
                    if (finalHead_gridview != null) {
                        ImageLoaderHelper.displayBackground(
                                finalHead_gridview,
                                bgImage,
                                R.drawable.img_loading,
                                ResourceUtils.getScreenWidth(),
                                finalHead_gridview.getHeight(),
                                context);
                        LogUtil.logInfo("getHeight:" + finalHead_gridview.getHeight());
                    }
                });
            } else if (!TextUtils.isEmpty(bgColor)) {
                head_gridview.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
            }
            if (null == menuAdapter) {
                menuAdapter = new MenuGridAdapter(context, menuList, data.getColor());
                head_gridview.setAdapter(menuAdapter);
            } else {
                menuAdapter = new MenuGridAdapter(context, menuList, data.getColor());
                head_gridview.setAdapter(menuAdapter);
                LogUtil.logInfo("setHeadMenu notifyDataSetChanged");
            }
        } else {
            if (null != head_gridview) {
                head_gridview.setVisibility(View.GONE);
            }

            if (null == menu_vp_root) {
                menu_vp_root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_header_viewpager, null);
                menu_vp_root.setTag("menuViewPagerRoot");
                mLLHeader.addView(menu_vp_root);
            }
            MenuViewPager vp = menu_vp_root.findViewById(R.id.menu_vp);
            FlycoPageIndicaor indicator = menu_vp_root.findViewById(R.id.fpi);
            ArrayList<Menu> menuList = data.getSub_data();
            // The pager root uses the fixed menu_h dimension instead of a measured height, so its
            // background can be loaded right away.
            if (!TextUtils.isEmpty(bgImage)) {
                ImageLoaderHelper.displayBackground(
                        menu_vp_root,
                        bgImage,
                        R.drawable.img_loading,
                        ResourceUtils.getScreenWidth(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.menu_h),
                        context);
            } else if (!TextUtils.isEmpty(bgColor)) {
                menu_vp_root.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
            }
            // The pager receives the indicator so that it can keep the page dots in step with the
            // menu pages.
            vp.setMenus(menuList, data.getColor(), indicator, context);
        }
    }

    private String[] tabTypes = {"indexnew", "digest", "newthread"};

    /**
     * Fills the store-sale block from up to four sub_data items: item 0 is the main group deal,
     * item 1 a second deal, item 2 the recommended good and item 3 the news good. Further items
     * are ignored, and an empty list hides the block.
     */
    private void setStoreSale(HomeIndexModel.CardsBean cardsBean) {
        // Looked up by tag so that every response reuses the same inflated block instead of adding
        // another one.
        ViewGroup FlexGoodsContainer = mLLHeader.findViewWithTag("mFlexGoodsContainer");
        if (null == FlexGoodsContainer) {
            FlexGoodsContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_header_sale, null);
            FlexGoodsContainer.setTag("mFlexGoodsContainer");
            mLLHeader.addView(FlexGoodsContainer);
        }
        if (null == cardsBean || ListUtils.isEmpty(cardsBean.getSub_data())) {
            FlexGoodsContainer.setVisibility(View.GONE);
            return;
        }
        FlexGoodsContainer.setVisibility(View.VISIBLE);
        View rl_active = FlexGoodsContainer.findViewById(R.id.rl_active);
        TextView tv_active_name = FlexGoodsContainer.findViewById(R.id.tv_active_name);
        TextView oldPrice = FlexGoodsContainer.findViewById(R.id.tv_groupon_price_market);
        TextView newPrice = FlexGoodsContainer.findViewById(R.id.tv_groupon_price);
        TextView gouponName = FlexGoodsContainer.findViewById(R.id.tv_groupon_price1_info);
        TextView iv_old = FlexGoodsContainer.findViewById(R.id.tv_good_recommend_price_market);
        TextView iv_new = FlexGoodsContainer.findViewById(R.id.tv_good_recommend_price);
        TextView s_newPrice = FlexGoodsContainer.findViewById(R.id.tv_good_news_price);
        TextView tv_hour = FlexGoodsContainer.findViewById(R.id.tv_hour);
        TextView tv_minute = FlexGoodsContainer.findViewById(R.id.tv_minute);
        TextView tv_second = FlexGoodsContainer.findViewById(R.id.tv_second);
        TextView sTitle = FlexGoodsContainer.findViewById(R.id.tv_good_news_title);
        TextView iv_title = FlexGoodsContainer.findViewById(R.id.tv_good_recommend_title);
        TextView s_oldPrice = FlexGoodsContainer.findViewById(R.id.tv_good_news_price_market);
        ImageView iv_groupon = FlexGoodsContainer.findViewById(R.id.iv_groupon);
        ImageView iv_groupon1 = FlexGoodsContainer.findViewById(R.id.iv_groupon1);
        ImageView iv_good_recommend = FlexGoodsContainer.findViewById(R.id.iv_good_recommend);
        ImageView iv_good_news = FlexGoodsContainer.findViewById(R.id.iv_good_news);
        View rl_groupon = FlexGoodsContainer.findViewById(R.id.rl_groupon);
        View rl_groupon1 = FlexGoodsContainer.findViewById(R.id.rl_groupon1);
        View rl_good_recommend = FlexGoodsContainer.findViewById(R.id.rl_good_recommend);
        View rl_good_news = FlexGoodsContainer.findViewById(R.id.rl_good_news);
        View ll_limit_time = FlexGoodsContainer.findViewById(R.id.ll_limit_time);
        if (!ListUtils.isEmpty(cardsBean.getSub_data())) {
            rl_active.setVisibility(View.VISIBLE);
            tv_active_name.setText(cardsBean.getSub_data().get(0).name);
            // Market prices get a strike-through so that they read as the old price next to the
            // sale price.
            CommonUtils.strikeThrough(oldPrice);
            Menu menu = cardsBean.getSub_data().get(0);
            newPrice.setText(menu.sale_price + "");
            oldPrice.setText(menu.market_price);
            ImageLoaderProxy.getInstance().displayWithFadeIn(iv_groupon, menu.getThumb(), R.drawable.img_loading, context);
            rl_groupon.setOnClickListener(v -> SkipHelper.skipBySkipable(menu, context));
            // The second deal slot is shown only when a second item exists and is hidden
            // otherwise.
            if (cardsBean.getSub_data().size() > 1) {
                Menu menu1 = cardsBean.getSub_data().get(1);
                gouponName.setText(menu1.name);
                ImageLoaderProxy.getInstance().displayWithFadeIn(iv_groupon1, menu1.getThumb(), R.drawable.img_loading, context);
                rl_groupon1.setOnClickListener(v -> SkipHelper.skipBySkipable(menu1, context));
                rl_groupon1.setVisibility(View.VISIBLE);
            } else {
                rl_groupon1.setVisibility(View.GONE);
            }
        } else {
            rl_active.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(cardsBean.getSub_data())
                && cardsBean.getSub_data().size() > 2) {
            CommonUtils.strikeThrough(iv_old);
            Menu menu = cardsBean.getSub_data().get(2);
            // Prices are shown only when both are present, and the title only when the name is
            // present. Everything is hidden only when all three are empty, so other gaps keep the
            // visibility the views already had.
            if (!TextUtils.isEmpty(menu.sale_price) && !TextUtils.isEmpty(menu.market_price)) {
                iv_new.setText(menu.sale_price + "");
                iv_old.setText(menu.market_price);
                iv_new.setVisibility(View.VISIBLE);
                iv_old.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(menu.name)) {
                iv_title.setText(menu.name);
                iv_title.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(menu.sale_price) && TextUtils.isEmpty(menu.market_price)
                    && TextUtils.isEmpty(menu.name)) {
                iv_new.setVisibility(View.GONE);
                iv_old.setVisibility(View.GONE);
                iv_title.setVisibility(View.GONE);
            }

            ImageLoaderProxy.getInstance().displayWithFadeIn(iv_good_recommend, menu.getThumb(), R.drawable.img_loading, context);
            rl_good_recommend.setOnClickListener(v -> SkipHelper.skipBySkipable(menu, context));
            rl_good_recommend.setVisibility(View.VISIBLE);
            // The news slot needs a fourth item; with exactly three items only the recommended
            // slot is shown.
            if (cardsBean.getSub_data().size() > 3) {
                CommonUtils.strikeThrough(s_oldPrice);
                Menu menu1 = cardsBean.getSub_data().get(3);
                if (!TextUtils.isEmpty(menu1.sale_price) && !TextUtils.isEmpty(menu1.market_price)) {
                    s_newPrice.setText(menu1.sale_price + "");
                    s_oldPrice.setText(menu1.market_price);
                    s_newPrice.setVisibility(View.VISIBLE);
                    s_oldPrice.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(menu1.name)) {
                    sTitle.setText(menu1.name);
                    sTitle.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(menu1.sale_price) && TextUtils.isEmpty(menu1.market_price)
                        && TextUtils.isEmpty(menu1.name)) {
                    s_newPrice.setVisibility(View.GONE);
                    s_oldPrice.setVisibility(View.GONE);
                    sTitle.setVisibility(View.GONE);
                }
                ImageLoaderProxy.getInstance().displayWithFadeIn(iv_good_news, menu1.getThumb(), R.drawable.img_loading, context);
                rl_good_news.setOnClickListener(v -> SkipHelper.skipBySkipable(menu1, context));
                rl_good_news.setVisibility(View.VISIBLE);
            } else {
                rl_good_news.setVisibility(View.GONE);
            }
        } else {
            rl_good_recommend.setVisibility(View.GONE);
            rl_good_news.setVisibility(View.GONE);
        }
        // The countdown always restarts from the card's end_time, even when this response carries
        // the same value as the last one.
        endTime = cardsBean.getEnd_time();
        List<Integer> timeStrl = CommonUtils.splitCountdown(endTime);
        ll_limit_time.setVisibility(View.VISIBLE);
        // Disposing the previous timer first keeps a single ticker writing to these views.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Draws the starting time at once, because the first interval tick arrives only after one
        // second.
        tv_hour.setText(formatTime(timeStrl.get(0)));
        tv_minute.setText(formatTime(timeStrl.get(1)));
        tv_second.setText(formatTime(timeStrl.get(2)));
        // ticks once a second until the sale ends, then shows 00:00:00
        countdownDisposable = io.reactivex.Observable.
                interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Example: starting at 3, the ticks show 2 and then 1; the third tick reaches
                    // 0, stops the timer and shows 00:00:00.
                    endTime -= 1L;
                    if (endTime >= 1L) {
                        List<Integer> times = CommonUtils.splitCountdown(endTime);
                        tv_hour.setText(formatTime(times.get(0)));
                        tv_minute.setText(formatTime(times.get(1)));
                        tv_second.setText(formatTime(times.get(2)));
                    } else {
                        // The subscriber disposes its own subscription, which stops further ticks.
                        countdownDisposable.dispose();
                        tv_hour.setText("00");
                        tv_minute.setText("00");
                        tv_second.setText("00");
                    }
                });

        // Tracking the timer means fragment teardown also stops the countdown.
        disposables.add(countdownDisposable);

    }

    private void setAds() {
    }

    @Deprecated
    private void requestWeatherData(final City location) {
        LogUtil.logDebug("requestWeatherData");
        requestHomeIndex(location);
    }

    /**
     * Keeps a most-recent-first city history of at most five entries, both in DataModel and under
     * cache key ACACHE_CITYLIST. The source list is DataModel's, then the cache's; if neither
     * exists, a list with just this city is stored.
     */
    public void saveCityHistory(City city) {
        ArrayList<City> list = DataModel.getInstance().getCities();
        //缓存列表为空
        if (list == null) {
            // Recovers a context from the activity when the field is not yet set, so the cache can
            // be reached.
            if (context == null) {
                context = ContextUnwrapper.unwrapContext(getActivity());
            }
            if (CacheManager.getInstance(context) != null) {
                list = (ArrayList<City>) CacheManager.getInstance(context).get("ACACHE_CITYLIST");
            }
            //如果缓存中找不到城市列表，那么将传入的城市信息加入缓存
            if (list == null) {
                ArrayList<City> cities = new ArrayList<>();
                cities.add(city);
                DataModel.getInstance().setCities(cities);
                //存入缓存
                CacheManager.getInstance(context).put("ACACHE_CITYLIST", cities);
                return;
            }
        }
        // Cities are matched by name. A match is removed and the new city object is put at the
        // front, so its newer data replaces the old entry.
        for (City mCity : list) {
            //如果缓存城市信息中找到相同的则移到列表开头并返回
            if (mCity.name.equals(city.name)) {
                // Returning right after the structural change means the for-each iterator never
                // advances over the modified list.
                list.remove(mCity);
                list.add(0, city);
                DataModel.getInstance().setCities(list);
                if (context == null) {
                    context = ContextUnwrapper.unwrapContext(getActivity());
                }
                //存入缓存
                CacheManager.getInstance(context).put("ACACHE_CITYLIST", list);
                return;
            }
        }
        //历史记录最多保留五个，满了则移除最后一个
        if (list.size() >= 5) {
            list.remove(list.size() - 1);
        }
        //将新加入的城市信息填入列表
        list.add(0, city);
        DataModel.getInstance().setCities(list);
        //存入缓存
        CacheManager.getInstance(context).put("ACACHE_CITYLIST", list);
    }

    /**
     * 设置天气信息到界面上
     *
     * @param data
     */
    private void setForecast(WeatherTideMode.WeatherDataBean.ForecastsBean data) {
        // Shows the current temperature and description in one view and the pressure in the other.
        // Nothing changes if the forecast has no weather text or a view is unbound.
        if (null == data.getBase().getWeather() || null == titleBarActionImage ||
                null == titleBarActionImagePressure) return;
        titleBarActionImage.setText(data.getBase().getTemperature().getNow() + data.getBase().getWeather());
        titleBarActionImagePressure.setText(data.getBase().getPress());
    }

    @Override
    public void onClick(View view) {
        // Each branch logs a MobclickAgent analytics event before navigating. Weather and city
        // screens share REQUEST_CODE_CITY, so a result from either goes through the city branch of
        // onActivityResult.
        switch (view.getId()) {
            case R.id.title_bar_search:
            case R.id.bar_search_tv:
                MobclickAgent.onEvent(context, "home002");
                startActivity(new Intent(context, NewSearchActivity.class));
                break;
            case R.id.bar_search_saoma:
                MobclickAgent.onEvent(context, "home003");
                // The scanner opens only after the camera permission check completes.
                checkCameraPermission();
                break;
            case R.id.iv_title_bar_action_image:
            case R.id.tv_title_bar_action_weather:
            case R.id.tv_title_bar_action_pressure:
                MobclickAgent.onEvent(context, "home004");
                startActivityForResult(new Intent(context, WeatherActivity.class), REQUEST_CODE_CITY);
                break;
            case R.id.home_shop_iv:
                MobclickAgent.onEvent(context, "edit000");
                showShopPopup(view);
                break;
            case R.id.title_bar_city:
                MobclickAgent.onEvent(context, "home001");
                startActivityForResult(new Intent(context, CityActivity.class), REQUEST_CODE_CITY);
                break;

        }
    }

    /**
     * Accepts a city from outside the fragment. It reloads the home index only when the short name
     * differs from the one shown; DataModel's city is not changed here.
     */
    public void updateLocation(final City city) {
        if (titleBarCity == null) {
            // When the bound view is missing, a TextView is taken from a newly inflated copy of
            // the layout so that the comparison below has something to read.
            titleBarCity = LayoutInflater.from(ContextUnwrapper.unwrapContext(getActivity()))
                    .inflate(R.layout.fragment_home, null, false)
                    .findViewById(R.id.title_bar_city);
        }
        if (!titleBarCity.getText().toString().equals(city.shortName)) {
            titleBarCity.setText(city.shortName);
            requestWeatherData(city);
            Log.e("HomeFragment", "updateLocation()");
        }
    }

    /**
     * Switches the window to fullscreen while the popup is open; the dismiss listener switches it
     * back.
     */
    private void showShopPopup(View anchorView) {
        setWindowFullscreen(true);
        if (null == shopPopup) {
            shopPopup = new AddMenuPopup(getActivity());
            shopPopup.updateSize();
        }
        shopPopup.show(anchorView);
        // The listener is set again after each show, always with the same effect of leaving
        // fullscreen.
        shopPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowFullscreen(false);
            }
        });
    }


    /**
     * 设置屏幕全屏/取消全屏状态
     *
     * @param fullscreen 是否全屏显示
     */
    private void setWindowFullscreen(boolean fullscreen) {
        // FLAG_FULLSCREEN is changed through the window attributes, while FLAG_LAYOUT_NO_LIMITS
        // uses addFlags and clearFlags. Both are set together and cleared together.
        if (fullscreen) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Fits the title bar to the status bar on each resume and shows the current city, copying in
     * the other city's name when the current one has none.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onResume() {
        LogUtil.logInfo("onResume");

        // First pass: statusBarHeight is still 0, so it is fetched and applied. The padding and
        // margin changes cause another layout pass, which takes the first branch, applies the same
        // values and removes the listener.
        titleBarLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.logInfo("onResume onGlobalLayout");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (statusBarHeight > 0) {
                        titleBar.setPadding(0, statusBarHeight, 0, 0);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
                        if ("OPPO R9m".equals(Build.MODEL)) {
                            // Example: a 72 px status bar plus 46 dp at density 3 (138 px) gives a
                            // 210 px top margin for the refresh layout.
                            layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, menuRefreshMarginDp), 0, 0);
                        } else {
                            layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, 46), 0, 0);
                        }
                        mRefreshLayout.setLayoutParams(layoutParams);
                        titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        statusBarHeight = CommonUtils.getStatusBarHeight();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
                        if ("OPPO R9m".equals(Build.MODEL)) {
                            layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, menuRefreshMarginDp), 0, 0);
                        } else {
                            layoutParams.setMargins(0, statusBarHeight + CommonUtils.dip2px(AppContext.application, 46), 0, 0);
                        }
                        mRefreshLayout.setLayoutParams(layoutParams);
                        titleBar.setPadding(0, statusBarHeight, 0, 0);
                    }
                    // Runs on both passes so that the pager height follows the new title bar
                    // bottom.
                    setViewPagerHeight();
                } else {
                    // Below API 19 no status bar adjustment is made, and the listener removes
                    // itself on its first call.
                    CommonUtils.removeLayoutListener(titleBar, this);
                }
            }
        };
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(titleBarLayoutListener);

        if (null != DataModel.getInstance().getCity() &&
                null != DataModel.getInstance().getOtherCity()) {
            // Fills an empty short name and code on the current city object, in place, from the
            // other city.
            if (CommonUtils.isEmpty(DataModel.getInstance().getCity().shortName) &&
                    !CommonUtils.isEmpty(DataModel.getInstance().getOtherCity().shortName)) {
                DataModel.getInstance().getCity().shortName = DataModel.getInstance().getOtherCity().shortName;
                DataModel.getInstance().getCity().code = DataModel.getInstance().getOtherCity().code;
            }
            titleBarCity.setText(DataModel.getInstance().getCity().shortName);
        }

        super.onResume();
    }


    /**
     * Request code shared by the city and weather screens; onActivityResult treats results from
     * both as a city result.
     */
    private static final int REQUEST_CODE_CITY = 10086;

    /**
     * Handles only RESULT_OK. The chosen city is read from the "CITY" serializable extra, stored
     * in DataModel and under ACACHE_CURCITY, where initData reads it back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {


                case REQUEST_CODE_CITY:
                    final City city = (City) data.getSerializableExtra("CITY");
                    Log.e("HomeFragment", "onActivityResult:" + city.shortName);
                    DataModel.getInstance().setCity(city);
                    titleBarCity.setText(city.shortName);
                    CacheManager.getInstance(context).put("ACACHE_CURCITY", city);
                    // Uses the weather the city came with when it has some; otherwise reloads the
                    // home index for fresh weather.
                    if (city.weather == null) {
                        requestWeatherData(city);
                    } else {
                        setForecast(city.weather.getForecasts().get(0));
                    }
                    break;
            }
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }


    /**
     * Shows a config-driven promotional dialog a limited number of times per day. It needs a
     * dialog with a redirect thumbnail and status "1", and its count is stored as "<today>=<times
     * shown today>".
     */
    private void showNewRegDialog() {
        int currentCount = 0;
        try {
            if (DataModel.getInstance().getConfig() != null
                    && DataModel.getInstance().getConfig().getDialog() != null
                    && DataModel.getInstance().getConfig().getDialog().getRedirect() != null
                    && !TextUtils.isEmpty(DataModel.getInstance().getConfig().getDialog().getRedirect().getThumb())
                    && "1".equals(DataModel.getInstance().getConfig().getDialog().getStatus())) {
                // stored as "<today>=<times shown today>"
                String text = PrefsUtil.getString(context, "hdy_config_sp", "about_reg_dialog", "");
                // With no stored value, no limit is checked: the dialog shows and the value
                // becomes today's date with count 1.
                if (!TextUtils.isEmpty(text)) {
                    int count = Integer.valueOf(DataModel.getInstance().getConfig().getDialog().getFrequency());
                    String data = text.substring(0, text.indexOf("="));
                    // A stored date other than today leaves currentCount at 0, which resets the
                    // daily count.
                    if (DateUtil.formatToday().equals(data)) {
                        currentCount = Integer.valueOf(text.substring(text.indexOf("=") + 1));
                    }
                    Log.d("home", "showNewRegDialog: data" + data + "totalTimes" + count + "consumedTimes" + currentCount);
                    // Example: frequency "2" with a stored count of 2 for today returns; a count
                    // of 1 shows the dialog and stores 2.
                    if (currentCount >= count) {
                        return;
                    }
                }

                if (context != null && getActivity() != null && !getActivity().isFinishing()) {
                    hasShownRegDialog = true;
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_reg_layout, null);
                    // The window content is replaced after show(), once the dialog's window has
                    // been created, so the custom layout fills the translucent dialog.
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent).create();
                    dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    ImageButton new_reg_close_ib = (ImageButton) view.findViewById(R.id.new_reg_close_ib);
                    ImageView new_reg_iv = (ImageView) view.findViewById(R.id.new_reg_iv);
                    ImageLoaderProxy.getInstance().display(new_reg_iv, DataModel.getInstance().getConfig().getDialog().getRedirect().getThumb(), context);
                    new_reg_close_ib.setOnClickListener(v -> DialogHelper.dismiss(getActivity(), dialog));
                    // Tapping the image dismisses the dialog and then follows the config's
                    // redirect, if config is still present.
                    new_reg_iv.setOnClickListener(v -> {
                        DialogHelper.dismiss(getActivity(), dialog);
                        if (DataModel.getInstance().getConfig() != null) {
                            SkipHelper.skipBySkipable(DataModel.getInstance().getConfig().getDialog().getRedirect(), context);
                        }
                    });
                }
                // The count is increased and saved even when the activity was finishing and no
                // dialog appeared.
                currentCount++;
                PrefsUtil.setString(context, "hdy_config_sp", "about_reg_dialog", DateUtil.formatToday() + "=" + currentCount);
            }
        } catch (Exception e) {
            // A non-numeric frequency or count, or a stored value without "=", is caught here and
            // no dialog is shown.
            e.printStackTrace();
        }
    }

    /**
     * Removes both global layout listeners and stops the refresh header's animations before the
     * base class tears down the fragment.
     */
    @Override
    public void onDestroy() {
        if (titleBar != null && titleBarLayoutListener != null) {
            CommonUtils.removeLayoutListener(titleBar, titleBarLayoutListener);
        }
        if (mainMultiplestatusview != null && mainLayoutListener != null) {
            CommonUtils.removeLayoutListener(mainMultiplestatusview, mainLayoutListener);
        }
        if (hlRefresh != null) {
            hlRefresh.clearAnimations();
        }
        super.onDestroy();
    }


    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12"; values of 100 or more are printed in
     * full.
     */
    private String formatTime(int time) {
        return time < 10 ? "0" + time : time + "";
    }

    /**
     * 检查是否获取获取相机权限
     */
    private void checkCameraPermission() {
        // Asks for the camera permission through the inherited networkMonitor. If granted, the
        // scanner opens; if not, a dialog offers to open the app's system settings, and its
        // negative button just closes it.
        networkMonitor.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        startActivity(new Intent(getActivity(), CaptureActivity.class));
                    } else {
                        new AlertDialog.Builder(context).setTitle("\u63d0\u793a")
                                .setMessage("\u672a\u83b7\u53d6\u5230\u62cd\u7167\u6743\u9650,\u662f\u5426\u8df3\u8f6c\u81f3\u7cfb\u7edf\u8bbe\u7f6e\u754c\u9762\u5f00\u542f?")
                                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        CommonUtils.openAppSettings(context);
                                    }
                                })
                                .show();
                    }
                });

    }
}
