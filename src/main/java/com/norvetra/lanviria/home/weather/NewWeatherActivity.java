/*
 * Shows one weather page per saved city in a swipeable pager, with a city title, page dots, a
 * share background image and a rain effect that follow the selected page. The city list comes from
 * the in-memory DataModel, then from a disk cache, then from the single current city. One request
 * fetches weather for every city code, writes each result onto the City at the same index,
 * refreshes all pages and writes the list back to the cache. initView must run loadCityList before
 * setupViewPager and fetchWeather, because both read cityList. The city manager screen returns
 * through request code 100, which rebuilds the pager and fetches again.
 */
package com.norvetra.lanviria.home.weather;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.base.BaseFragmentMvpActivity;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewWeatherBean;
import com.norvetra.lanviria.home.weather.weatherutil.MxxViewPager;
import com.norvetra.lanviria.home.weather.weatherutil.NewWeatherFragment;
import com.norvetra.lanviria.home.weather.weatherutil.WeatherPageFragment;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.RainView;
import com.norvetra.ui.customview.TouchLayout;
import com.norvetra.ui.customview.Xcircleindicator;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewWeatherActivity extends BaseFragmentMvpActivity {
    @BindView(R.id.newweather_cityname_tvp)
    TextViewPlus newweatherCitynameTvp;
    @BindView(R.id.new_weather_mvp)
    MxxViewPager newWeatherMvp;
    public String cityCodes;
    /**
     * Bitmap decoded for the first city's background in refreshWeatherBackground; onDestroy
     * recycles it.
     */
    private Bitmap backgroundBitmap;
    @BindView(R.id.weather_return_iv)
    ImageView weatherReturnIv;
    /**
     * Index i here is page i, fragment i and the i-th entry of the weather response, so all of
     * them must keep the same order.
     */
    private ArrayList<City> cityList;
    /**
     * One page per city, in cityList order; setupViewPager replaces the whole array.
     */
    private WeatherPageFragment[] fragments;
    @BindView(R.id.weather_shap_iv)
    ImageView weatherShapIv;
    @BindView(R.id.share_bg_iv)
    public ImageView shareBgIv;
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.weather_citytitle_tl)
    TouchLayout weatherCitytitleTl;
    @BindView(R.id.weather_rl)
    public RelativeLayout weatherRl;
    @BindView(R.id.spring_indicator)
    Xcircleindicator springIndicator;
    /**
     * Visible only while the selected background key is "rain_bg".
     */
    @BindView(R.id.rain)
    RainView rain;

    @Override
    protected View createView() {
        return View.inflate(this, R.layout.activity_new_weather, null);
    }

    @Override
    protected void initView() {
        // The status bar is translucent from KitKat on, so the pager gets top padding in
        // startFadeInAnimation and the title bar gets a top margin in onResume, both equal to the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initTitleBar(false, "");
        weatherReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weatherShapIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        weatherCitytitleTl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewWeatherActivity.this, WeatherManagerActivity.class);
                // Request code 100 is the case that onActivityResult handles.
                startActivityForResult(intent, 100);
            }
        });
        startFadeInAnimation();
        // Must come before setupViewPager and fetchWeather, which size the page array and build
        // the request from cityList.
        loadCityList();
        setupViewPager();
        fetchWeather();//更新天气数据
    }

    /**
     * Uses the in-memory list only if it holds at least two cities. With zero or one it tries the
     * disk cache. For example, one city in memory and three in the cache gives the three cached
     * cities, which are then pushed into DataModel. If the cache is empty too, it builds a
     * one-city list from the current city; if there is no current city the list stays empty and
     * DataModel is not updated.
     */
    private void loadCityList() {
        cityList = DataModel.getInstance().getCities();
        if (cityList == null || cityList.size() <= 1) {//如果缓存集合为空的话从本地缓存
            // The cast assumes the cache key holds an ArrayList<City>; fetchWeather and
            // onActivityResult write the same key.
            cityList = (ArrayList<City>) CacheManager.get(AppContext.context).getAsObject("ACACHE_CITYLIST");
            if (cityList == null || cityList.size() == 0) {//如果本地缓存集合也为空，那么就new一个集合，并且添加当前城市
                cityList = new ArrayList<>();
                City city = DataModel.getInstance().getCity();
                if (city != null) {
                    cityList.add(city);
                    DataModel.getInstance().setCities(cityList);
                }
            } else {//如果ACache缓存集合存在，将缓存集合放入内存缓存中
                DataModel.getInstance().setCities(cityList);
            }
        }
    }

    /**
     * Builds a fresh adapter on every call, including after the city manager returns. Each page
     * fragment is created from its index into cityList, so pages read their data by position.
     */
    private void setupViewPager() {
        fragments = new WeatherPageFragment[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            fragments[i] = NewWeatherFragment.newInstance(i);
        }
        // One indicator dot per city, starting on the first dot.
        springIndicator.initData(cityList.size(), 0);
        springIndicator.setCurrentPage(0);
        newWeatherMvp.setAdapter(new WeatherPagerAdapter(getSupportFragmentManager(), fragments));
        newWeatherMvp.setOnPageChangeListener(new MxxViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The listener reads the current cityList and fragments fields, so the position is
                // checked against both before indexing.
                if (position < cityList.size()) {
                    if (position < fragments.length) {
                        NewWeatherFragment fragment = (NewWeatherFragment) fragments[position];
                        // Resets the newly selected page's share alpha to 0.
                        fragment.updateShareAlpha(0);
                    }
                    springIndicator.setCurrentPage(position);
                    newweatherCitynameTvp.setText(cityList.get(position).name);
                    // The background changes only when the city has weather with at least one
                    // forecast day. Day 0's weather_bg key drives both the share image and the
                    // rain effect; otherwise the previous background stays.
                    if (cityList.get(position).weatherData != null && cityList.get(position).weatherData.getForecast().size() > 0) {
                        Drawable drawable = CommonUtils.getWeatherBgDrawable(ContextUnwrapper.getContext(NewWeatherActivity.this), cityList.get(position).weatherData.getForecast().get(0).getWeather_bg());
                        shareBgIv.setImageDrawable(drawable);
                        showWeatherBackground(cityList.get(position).weatherData.getForecast().get(0).getWeather_bg());
                    }
                }
            }
        });
        // Jumps to the first page without scrolling. refreshWeatherBackground then applies city
        // 0's name and background directly instead of waiting for the page listener.
        newWeatherMvp.setCurrentItem(0, false);
        refreshWeatherBackground();//刷新天气
    }

    /**
     * 刷新天气
     */
    private void refreshWeatherBackground() {
        if (cityList != null && cityList.size() > 0) {
            if (CommonUtils.isNotEmpty(cityList.get(0).name) && newweatherCitynameTvp != null) {
                newweatherCitynameTvp.setText(cityList.get(0).name);
            }
            if (cityList.get(0).weatherData != null && cityList.get(0).weatherData.getForecast().size() > 0) {
                backgroundBitmap = CommonUtils.getWeatherBgBitmap(ContextUnwrapper.getContext(this), cityList.get(0).weatherData.getForecast().get(0).getWeather_bg());
                shareBgIv.setImageBitmap(backgroundBitmap);
                showWeatherBackground(cityList.get(0).weatherData.getForecast().get(0).getWeather_bg());
            }
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * Fades the pager from transparent to opaque over 260 ms. When the fade starts the window
     * background turns black, so black shows behind the pager while it is still transparent.
     */
    private void startFadeInAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newWeatherMvp.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0);
        }
        AlphaAnimation animaition = new AlphaAnimation(0, 1);
        animaition.setDuration(260);
        animaition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                NewWeatherActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation attaches the animation to the pager instead of starting it at once.
        newWeatherMvp.setAnimation(animaition);
    }

    /**
     * 加载天气数据
     */
    private void fetchWeather() {
        String areas = "";
        for (int i = 0; i < cityList.size(); i++) {
            if (i != cityList.size() - 1) {
                areas = areas + cityList.get(i).code + ",";
            } else {
                areas = areas + cityList.get(i).code;
            }
        }
        ApiRequests.getWeather(areas).subscribe(new ErrorHandlingSubscriber<NewWeatherBean>() {
            @Override
            public void onNext(NewWeatherBean weatherBean) {
                // The response code is compared as the string "200"; any other code only shows the
                // server message in a toast.
                if (weatherBean.getCode().equals("200")) {
                    List<NewWeatherBean.DataBean.WeatherDataBean> weatherData = weatherBean.getData().getWeather_data();
                    // Results are matched to cities by position: extra results are dropped, and
                    // cities with no result keep their old weatherData.
                    for (int i = 0; i < weatherData.size(); i++) {
                        if (i < cityList.size())
                            cityList.get(i).weatherData = weatherData.get(i);
                    }
                    // The background is refreshed for the first city, then every page refreshes.
                    // The list, now holding weather, is cached so the next loadCityList can fall
                    // back to it.
                    refreshWeatherBackground();
                    for (WeatherPageFragment fragment : fragments) {
                        fragment.refresh();
                    }
                    CacheManager.get(AppContext.context).put("ACACHE_CITYLIST", cityList);
                } else {
                    CommonUtils.showToast(weatherBean.getMessage());
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is added on each resume and removes itself after its first layout pass.
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The height lives in the listener, so it is looked up only while it is still
                    // zero or less.
                    if (statusBarHeight <= 0)
                        statusBarHeight = CommonUtils.getStatusHeight();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                    params.setMargins(0, statusBarHeight, 0, 0);
                    titleBar.setLayoutParams(params);
                    titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // Below KitKat the title bar is left as it is, and the listener is only
                    // removed, through weatherRl's observer.
                    CommonUtils.removeGlobalLayoutListener(weatherRl, this);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (rain != null)
            rain = null;
        // The bitmap is recycled only if it exists and is not already recycled, and before
        // super.onDestroy. Garbage collection is then requested.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the Umeng share API first, so share callbacks still arrive whatever the
        // request code.
        UMShareAPI.get(ContextUnwrapper.getContext(this)).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Reloads straight from DataModel, without loadCityList's fallbacks, saves the
                    // result to the cache, then rebuilds the pager and fetches weather for the new
                    // list.
                    cityList = DataModel.getInstance().getCities();
                    CacheManager.get(AppContext.context).put("ACACHE_CITYLIST", cityList);
                    setupViewPager();
                    fetchWeather();
                    // When exactly one city is left, that city is passed back to the caller under
                    // the extra "CITY".
                    if (cityList != null && cityList.size() == 1) {
                        City city = cityList.get(0);
                        Intent intent = new Intent();
                        intent.putExtra("CITY", city);
                        setResult(RESULT_OK, intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分享
     */
    private void showSharePopup() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.display();
        sharePopupWindow.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA type) {
                ConfigModel config = DataModel.getInstance().getConfig();
                if (config == null) {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                } else if (config.getShare() != null) {
                    String title = config.getShare().getShare_title();
                    String text = config.getShare().getShare_text();
                    String url = config.getShare().getShare_url();
                    // The screenshot is taken when the platform is tapped, so the thumbnail shows
                    // the page on screen at that moment.
                    Bitmap thumb = ImageUtils.captureActivity(NewWeatherActivity.this);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription(text);
                    web.setThumb(new UMImage(NewWeatherActivity.this, thumb));
                    new ShareAction(NewWeatherActivity.this)
                            .setPlatform(type)//传入平台
                            .withText(text)
                            .withMedia(web)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {
                                    //分享开始的回掉
                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    CommonUtils.showToast("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    CommonUtils.showToast("分享失败，您未安装相关应用");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    CommonUtils.showToast("取消分享");
                                }
                            }).share();
                } else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            }
        });
    }

    /**
     * 展示天气背景动画
     *
     * @param bg_json 天气背景
     */
    public void showWeatherBackground(String bg_json) {
        if ("rain_bg".equals(bg_json)) {
            rain.setVisibility(View.VISIBLE);
            startRain();
        } else {
            rain.setVisibility(View.GONE);
        }
    }

    /**
     * 开始下雨
     */
    public void startRain() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rain.setBounds(metrics.heightPixels, metrics.widthPixels);
        stopRain();
    }

    /**
     * 停止下雨
     */
    public void stopRain() {
        rain.initDrops();
    }

    /**
     * Serves the fragments it is given in array order; getCount is the array length.
     */
    public static class WeatherPagerAdapter extends FragmentPagerAdapter {
        /**
         * Counts adapters made in this process. Each adapter takes the next value as its
         * generation.
         */
        private static long nextGeneration;
        private final long generation;
        private WeatherPageFragment[] fragments;

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public WeatherPagerAdapter(FragmentManager fm, WeatherPageFragment[] pages) {
            super(fm);
            this.fragments = pages;
            this.generation = ++nextGeneration;
        }

        /**
         * The generation fills the upper 32 bits and the position the lower bits. For example, the
         * second adapter's page 3 gets 2 × 2^32 + 3 = 8589934595.
         */
        @Override
        public long getItemId(int position) {
            // Each adapter gets its own ids so its pages are not matched to fragments added by an
            // earlier adapter.
            return (generation << 32) + position;
        }

        public WeatherPageFragment getFragment(int position) {
            WeatherPageFragment fragment = fragments[position];
            // Each fragment is marked to be retained across configuration changes whenever the
            // pager asks for it.
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments[position].getTitle();
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment's view from the pager container itself, then lets the base
            // class detach the fragment.
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView are bound to this activity's views here, after super.onCreate
        // returns.
        ButterKnife.bind(this);
    }
}
