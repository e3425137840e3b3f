/*
 * Shows the weather and tide forecast for one saved city, picked from the shared city list by the
 * position argument. Loading is lazy and runs once. loadData reads the position, looks up the city
 * and issues the network request. It then calls initViews, which builds the arrow animation, the
 * week list, pull-to-refresh and the bottom spacer, and creates the weekAdapter that showWeather
 * later fills. Each good response is written back into the shared city list. showWeather then
 * fills today's cards and the week list, and feeds the 24-hour chart. It also works out the tide
 * extremes used when the chart is switched between weather and tide modes.
 */
package com.norvetra.lanviria.home.weather;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.weather.weatherutil.PullRefreshLayout;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.LifecycleEvent;
import com.norvetra.net.LoadingObserver;
import com.norvetra.net.SubscribeHelper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.NumberAnimTextView;
import com.norvetra.widget.ProgressView;
import com.norvetra.widget.weather.IndexHorizontalScrollView;
import com.norvetra.widget.weather.Today24HourView;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Holds the same text as the literal key that newInstance and readArguments use for the
     * position.
     */
    public static final String POSITION_KEY = "position";

    /**
     * Alpha taken away from the share button, kept between 0 and 180 by updateTitleAlpha; a scroll
     * of 0 leaves the last value in place.
     */
    private int titleAlpha;
    private int placeholderInt;
    /**
     * Index into the city list from DataModel; it must be a valid index for loadCity and
     * requestWeather.
     */
    private int position;
    @BindView(R.id.prl_root)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.indexHorizontalScrollView)
    IndexHorizontalScrollView mIndexHorizontalScrollView;
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_wind)
    ImageView mIvWind;
    @BindView(R.id.rl_wind_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.rl_fishing)
    RelativeLayout mRlFishing;
    @BindView(R.id.tv_cur_temperature)
    TextView mTvCurTemperature;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.tv_daymode)
    TextView mTvDaymode;
    @BindView(R.id.tv_hours_max_temp)
    TextView mTvHoursMaxTemp;
    @BindView(R.id.tv_hours_min_temp)
    TextView mTvHoursMinTemp;
    @BindView(R.id.tv_fishing_suitability)
    TextView mTvFishingSuitability;
    @BindView(R.id.tv_fishing_score)
    NumberAnimTextView mTvFishingScore;

    @BindView(R.id.tv_wind_level)
    TextView mTvWindLevel;
    @BindView(R.id.tv_wind_left)
    TextView mTvWindLeft;
    @BindView(R.id.tv_air_quality)
    NumberAnimTextView mTvAirQuality;
    @BindView(R.id.tv_pressure)
    TextView mTvPressure;
    @BindView(R.id.tv_humidity)
    TextView mTvHumidity;
    @BindView(R.id.tv_sunrise)
    TextView mTvSunrise;
    @BindView(R.id.rv_week)
    RecyclerView mRvWeek;
    @BindView(R.id.pv_fishing)
    ProgressView mPvFishing;
    @BindView(R.id.pv_air)
    ProgressView mPvAir;
    @BindView(R.id.pv_humidity)
    ProgressView mPvHumidity;
    @BindView(R.id.rl_air)
    RelativeLayout mRlAir;
    @BindView(R.id.rl_humidity)
    RelativeLayout mRlHumidity;
    @BindView(R.id.tv_air)
    TextView mTvAir;
    @BindView(R.id.tv_humidity_score)
    NumberAnimTextView mTvHumidityScore;
    @BindView(R.id.today24HourView)
    Today24HourView mToday24HourView;
    @BindView(R.id.ll_tide)
    LinearLayout mLlTideRoot;
    @BindView(R.id.tv_switch_weather)
    TextView mTvSwitchWeather;
    @BindView(R.id.tv_switch_tide)
    TextView mTvSwitchTide;
    @BindView(R.id.tv_hours_humidity)
    TextView mTvHoursHumidity;
    @BindView(R.id.tv_hours_wind)
    TextView mTvHoursWind;
    @BindView(R.id.tv_hours_sunrise)
    TextView mTvHoursSunrise;
    @BindView(R.id.tv_hours_sunset)
    TextView mTvHoursSunset;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_switch_tide)
    LinearLayout mLlSwitchTide;
    @BindView(R.id.space_margin)
    View spaceMargin;
    /**
     * Entry from the shared city list; it is swapped for the updated entry after each accepted
     * response, so city.weather matches the data last shown.
     */
    private City city;
    private WeatherActivity activity;
    /**
     * Starts as an empty list handed to the adapter; showWeather points it at the current city's
     * forecasts, with element 0 used as the current day.
     */
    private List<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts = new ArrayList<>();
    private ForecastAdapter weekAdapter;
    private boolean firstLoad = true;
    /**
     * Makes loadData do its setup and first request only once, however often the lazy base class
     * calls it.
     */
    private boolean initialized = false;
    /**
     * Bouncing arrow animation, kept so onVisible and onHidden can restart and cancel it; it stays
     * null until initViews has run.
     */
    private AnimationSet animationSet;
    /**
     * Heights in metres, parsed from the text of the highest and lowest tide points; a response
     * without tides leaves the previous values in place.
     */
    private double highTideHeight;
    private double lowTideHeight;

    /**
     * Stores the position in the arguments bundle so readArguments can read it back.
     */
    public static WeatherFragment newInstance(int position) {
        WeatherFragment f = new WeatherFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * The cast makes any host other than WeatherActivity throw a ClassCastException here;
     * applyWeatherBackground relies on this typed reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (WeatherActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    /**
     * Shows the refresh spinner before the request is issued; requestWeather clears it on success,
     * and showMessage clears it on error.
     */
    @Override
    public void loadData() {
        if (!initialized) {
            initialized = true;
            mPullRefreshLayout.setRefreshing(true);
            readArguments();
            initViews();
        }
    }

    /**
     * Order matters: weekAdapter is created here, after readArguments has issued the request, and
     * showWeather needs it when the response arrives.
     */
    private void initViews() {

        // Fades from fully opaque to invisible over one second; a repeat count of -1 repeats
        // forever, and REVERSE makes it fade back in.
        Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        // Moves the arrow 20 pixels down and back on the same one-second cycle, so the fade and
        // the bounce stay in step.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 20f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);

        // false lets each child keep its own interpolator, so only the fade is linear.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        mIvArrow.setAnimation(animationSet);
        animationSet.startNow();

        mIvArrow.setOnClickListener(this);

        // On notch screens the top margin is 110dp minus the status bar height; the model check
        // below runs afterwards and overrides it if both apply.
        if (CommonUtils.isNotchScreen(context)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            layoutParams.setMargins(0, CommonUtils.dpToPx(context, 110) - CommonUtils.getStatusBarHeight(context), 0, 0);
            mIvArrow.setLayoutParams(layoutParams);
        }
        if ("MIX 2".equals(android.os.Build.MODEL)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            layoutParams.setMargins(0, CommonUtils.dpToPx(context, 250) - CommonUtils.getStatusBarHeight(context), 0, 0);
            mIvArrow.setLayoutParams(layoutParams);
        }

        // The horizontal list sits inside the NestedScrollView, so its nested scrolling is turned
        // off to leave vertical scrolling to the outer view.
        mRvWeek.setNestedScrollingEnabled(false);
        mRvWeek.setHasFixedSize(true);
        mRvWeek.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        weekAdapter = new ForecastAdapter(context, forecasts);
        mRvWeek.setAdapter(weekAdapter);
        // Tapping a day opens the week screen at that day, but only if the day carries detail
        // info.
        weekAdapter.setOnItemClickListener(new ForecastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (forecasts.get(position).getInfo() != null) {
                    WeatherWeekActivity.start(context, position, city.name, (ArrayList<WeatherTideMode.WeatherDataBean.ForecastsBean>) forecasts);
                }
            }
        });
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestWeather();
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // Runs after layout to size the spacer under the week list, so that the list's top plus
        // 120dp reaches the bottom of the screen. Example: list top at 1500px, 120dp = 360px,
        // screen 2160px gives viewHight 1860 and a spacer of 300px. If the list already reaches
        // past the bottom, the spacer is left unchanged.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRvWeek != null) {
                    int[] location = new int[2];
                    mRvWeek.getLocationOnScreen(location);

                    // A y of 0 means the list has no screen position yet, so no spacer size is
                    // computed on this pass.
                    if (location[1] != 0) {
                        int viewHight = 0;
                        viewHight = CommonUtils.dpToPx(context, 120);
                        int screenHeight = ScreenUtil.getScreenHeight(context);
                        viewHight += location[1];
                        if (viewHight < screenHeight) {
                            ViewGroup.LayoutParams layoutParams = spaceMargin.getLayoutParams();
                            layoutParams.height = screenHeight - viewHight;
                            // This one model gets extra room equal to the navigation bar height.
                            if ("JSN-AL00a".equals(android.os.Build.MODEL)) {
                                layoutParams.height += CommonUtils.getNavigationBarHeight();
                            }
                            spaceMargin.setLayoutParams(layoutParams);
                        }
                        LogUtil.error("screenHeight" + screenHeight + "---viewHight" + viewHight + "---location[1]" + location[1]);
                    }
                    // The listener is removed on the first pass where the list exists, even if the
                    // y check above skipped the resize.
                    CommonUtils.removeGlobalLayoutListener(mNestedScrollView, this);
                }
            }
        });
    }

    /**
     * Without arguments the position stays 0, so the first city is used.
     */
    private void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        loadCity();
    }

    /**
     * Does nothing while the city list is null; otherwise it takes the city at position and
     * fetches its weather.
     */
    public void loadCity() {
        ArrayList<City> cities = DataModel.getInstance().getCities();
        if (cities != null) {
            city = cities.get(position);
            requestWeather();
        }
    }

    /**
     * Takes every current-day value from element 0 of the forecast list. Exceptions thrown here,
     * such as parse errors in the tide loop, reach the catch in requestWeather.
     */
    private void showWeather(WeatherTideMode.WeatherDataBean weatherDataBean) {
        LogUtil.d("setWeatherData()--->" + position);
        applyWeatherBackground();

        // Binds the views again if the bound fields are null when the response arrives.
        if (mPullRefreshLayout == null) {
            ButterKnife.bind(this, contentView);
        }
        mPullRefreshLayout.setRefreshing(false);
        // city.weather was set by requestWeather to the same bean passed in here.
        forecasts = city.weather.getForecasts();
        mRlFishing.setVisibility(View.VISIBLE);
        mRlAir.setVisibility(View.VISIBLE);
        mIvArrow.setVisibility(View.VISIBLE);

        mTvUpdate.setText(city.weather.getCityinfo().getUpdate());

        WeatherTideMode.WeatherDataBean.ForecastsBean forecastsBean = this.forecasts.get(0);

        mTvCurTemperature.setText(forecastsBean.getBase().getTemperature().getNow());
        mTvDaymode.setText(forecastsBean.getBase().getWeather());
        mTvWindLevel.setText(forecastsBean.getBase().getWind_info());

        //钓鱼指数
        mTvFishingSuitability.setText(forecastsBean.getBase().getScore_msg());
        mTvFishingScore.setDuration(1500);
        mTvFishingScore.setFormatNum(false);
        mTvFishingScore.setNumberString(forecastsBean.getBase().getScore());
        mTvFishingScore.setPostfixString("分");

        //空气质量
        mTvAirQuality.setDuration(1500);
        mTvAirQuality.setFormatNum(false);
        // Without AQI data the air card is hidden but still takes up space, and its progress bar
        // is set to 0 below.
        if (weatherDataBean.getAqi() != null) {
            mRlAir.setVisibility(View.VISIBLE);
            mTvAirQuality.setNumberString(weatherDataBean.getAqi().getAqi());
            mTvAir.setText("空气 " + weatherDataBean.getAqi().getQlty() + " ");
        } else {
            mRlAir.setVisibility(View.INVISIBLE);
        }

        mTvPressure.setText("气　　压 " + forecastsBean.getBase().getPress() + "hPa");
        mTvHumidity.setText("湿　　度 " + forecastsBean.getBase().getHum() + "%");
        mTvSunrise.setText("日出日落 " + forecastsBean.getBase().getSunrise() + "/" + forecastsBean.getBase().getSunset());

        mRlAir.setOnClickListener(this);
        mRlFishing.setOnClickListener(this);

        //进度条颜色按钓鱼适宜度区分
        int progressType;
        // Picks the progress colour from the suitability text; any text other than the three known
        // ones gets the fourth colour.
        if ("极不适宜".equals(forecastsBean.getBase().getScore_msg())) {
            progressType = R.color.weather_type1;
        } else if ("不宜钓鱼".equals(forecastsBean.getBase().getScore_msg())) {
            progressType = R.color.weather_type2;
        } else if ("适宜钓鱼".equals(forecastsBean.getBase().getScore_msg())) {
            progressType = R.color.weather_type3;
        } else {
            progressType = R.color.weather_type4;
        }

        mPvFishing.setProgressColor(ContextCompat.getColor(context, progressType));
        mPvAir.setProgressColor(ContextCompat.getColor(context, R.color.weather_type2));
        // Fishing and humidity use a scale of 100 and air quality a scale of 350. One bad number
        // resets all three bars to 0, even those that parsed.
        try {
            mPvFishing.setProgress(Integer.parseInt(forecastsBean.getBase().getScore()), 100);
            mPvAir.setProgress(weatherDataBean.getAqi() != null ? Integer.parseInt(weatherDataBean.getAqi().getAqi()) : 0, 350);
            mPvHumidity.setProgress(Integer.parseInt(forecastsBean.getBase().getHum()), 100);
        } catch (NumberFormatException ex) {
            mPvFishing.setProgress(0, 100);
            mPvAir.setProgress(0, 350);
            mPvHumidity.setProgress(0, 100);
        }
        // The adapter gets the new list object, because forecasts was reassigned above.
        weekAdapter.replaceData(this.forecasts);
        mLlTideRoot.setVisibility(View.VISIBLE);
        mTvHoursSunrise.setText(forecastsBean.getBase().getSunrise());
        mTvHoursSunset.setText(forecastsBean.getBase().getSunset());
        mTvHoursMaxTemp.setText(forecastsBean.getBase().getTemperature().getMax());
        mTvHoursMinTemp.setText(forecastsBean.getBase().getTemperature().getMin());

        //记录最高点最低点的高度
        int highTideDrawing = 0, lowTideDrawing = 0;
        // Finds the highest and lowest drawing values, starting from the first entry. The >= and
        // <= tests make ties go to the last index: drawings 3,7,7,2 give a max at index 2 and a
        // min at index 3.
        if (weatherDataBean.getTides() != null && weatherDataBean.getTides().getInfo().size() != 0) {
            int maxHeight = Integer.parseInt(weatherDataBean.getTides().getInfo().get(0).getDrawing());
            int minHeight = Integer.parseInt(weatherDataBean.getTides().getInfo().get(0).getDrawing());
            int maxPosition = 0, minPosition = 0;
            for (int i = 0; i < weatherDataBean.getTides().getInfo().size(); i++) {
                WeatherTideMode.WeatherDataBean.TidesBean.InfoBean infoBean = weatherDataBean.getTides().getInfo().get(i);
                if (Integer.parseInt(infoBean.getDrawing()) >= maxHeight) {
                    maxHeight = Integer.parseInt(infoBean.getDrawing());
                    maxPosition = i;
                }
                if (Integer.parseInt(infoBean.getDrawing()) <= minHeight) {
                    minHeight = Integer.parseInt(infoBean.getDrawing());
                    minPosition = i;
                }
            }
            // Keeps the text before the metre character and parses it as metres, so "1.8米" gives
            // 1.8.
            String[] split = weatherDataBean.getTides().getInfo().get(maxPosition).getGlide().split("米");
            String[] split2 = weatherDataBean.getTides().getInfo().get(minPosition).getGlide().split("米");
            highTideHeight = Double.parseDouble(split[0]);
            lowTideHeight = Double.parseDouble(split2[0]);
            highTideDrawing = maxHeight;
            lowTideDrawing = minHeight;
        }
        mIndexHorizontalScrollView.setToday24HourView(mToday24HourView);
        mToday24HourView.setWeatherData(weatherDataBean.getHourlys(), weatherDataBean.getTides(), forecastsBean.getBase().getTemperature().getMax(), forecastsBean.getBase().getTemperature().getMin(), highTideHeight, lowTideHeight, highTideDrawing, lowTideDrawing);

        // Updates the humidity and wind labels for the scrolled-to hour only in weather mode;
        // index is used directly as a position in the hourly list.
        mIndexHorizontalScrollView.setOnScrollItemIndexListener(new IndexHorizontalScrollView.OnScrollItemIndexListener() {
            @Override
            public void onScrollItemIndex(int index) {
                if (mToday24HourView.isWeatherMode()) {
                    mTvHoursHumidity.setText(weatherDataBean.getHourlys().get(index).getHum() + "%");
                    mTvHoursWind.setText(weatherDataBean.getHourlys().get(index).getWind_speed());
                }
            }
        });

        // The weather/tide switch is wired only when there are tide points; otherwise the whole
        // switch row is removed from layout.
        if (weatherDataBean.getTides() != null && weatherDataBean.getTides().getInfo().size() != 0) {
            mTvSwitchWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mToday24HourView.isWeatherMode()) {
                        showWeatherTab(forecastsBean);
                    }
                }
            });
            mTvSwitchTide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mToday24HourView.isWeatherMode()) {
                        showTideTab();
                    }
                }
            });
        } else {
            mLlSwitchTide.setVisibility(View.GONE);
        }
    }

    /**
     * Puts back the wind card and the day's max/min temperatures that the tide tab had replaced
     * with tide heights.
     */
    private void showWeatherTab(WeatherTideMode.WeatherDataBean.ForecastsBean forecastsBean) {
        mRlContainer.setVisibility(View.VISIBLE);
        mTvWindLeft.setVisibility(View.VISIBLE);
        mTvSwitchWeather.setTextColor(ContextCompat.getColor(context, R.color.forum_text));
        mTvSwitchWeather.setBackgroundResource(R.drawable.shape_switch_tide_left);
        mTvSwitchTide.setTextColor(Color.WHITE);
        mTvSwitchTide.setBackgroundResource(0);

        mTvHoursMaxTemp.setText(forecastsBean.getBase().getTemperature().getMax());
        mTvHoursMinTemp.setText(forecastsBean.getBase().getTemperature().getMin());

        mIndexHorizontalScrollView.switchToWeather();
    }

    /**
     * Hides the wind card and shows the tide extremes in the max/min labels.
     */
    final void showTideTab() {
        mRlContainer.setVisibility(View.INVISIBLE);
        mTvWindLeft.setVisibility(View.INVISIBLE);
        mTvSwitchTide.setTextColor(ContextCompat.getColor(context, R.color.forum_text));
        mTvSwitchTide.setBackgroundResource(R.drawable.shape_switch_tide_right);
        mTvSwitchWeather.setTextColor(Color.WHITE);
        mTvSwitchWeather.setBackgroundResource(0);

        // Keeps the first three characters of the number's text: 1.8 gives "1.8", 2.0 gives "2.0"
        // and 12.5 gives "12.".
        String strHeight = String.valueOf(highTideHeight).substring(0, 3);
        String strLowHeight = String.valueOf(lowTideHeight).substring(0, 3);
        mTvHoursMaxTemp.setText(strHeight + "m");
        mTvHoursMinTemp.setText(strLowHeight + "m");

        mIndexHorizontalScrollView.switchToTide();
    }

    /**
     * Sends the city code and coordinates as strings; the subscription ends when the lifecycle
     * subject emits DESTROY.
     */
    private void requestWeather() {
        SubscribeHelper.getInstance().subscribeEvent(ApiRequests.getWeatherTide(city.code, city.lng + "", city.lat + ""),
                false, new LoadingObserver<WeatherTideMode>(context, false) {
                    @Override
                    protected void handleResult(WeatherTideMode t) {
                        // Accepts a response only if it has weather data whose first element has a
                        // non-empty forecast list.
                        if (t != null && t.getWeather_data() != null && t.getWeather_data().get(0).getForecasts() != null && t.getWeather_data().get(0).getForecasts().size() != 0) {
                            try {
                                ArrayList<City> cities = DataModel.getInstance().getCities();
                                if (cities != null) {
                                    // Writes the new weather into the shared city list and stores
                                    // it back with setCities, so other users of DataModel see it.
                                    cities.get(position).weather = t.getWeather_data().get(0);
                                    DataModel.getInstance().setCities(cities);
                                    city = cities.get(position);
                                    showWeather(t.getWeather_data().get(0));
                                }
                            } catch (Exception e) {
                                // Any exception from the write-back or from showWeather is only
                                // logged, which leaves the screen partly filled.
                                Log.e("getWeatherTide", "_onNext: 天气出错，数据有误,请重新加载");
                            }
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        if (mPullRefreshLayout != null)
                            mPullRefreshLayout.setRefreshing(false);
                    }
                }, LifecycleEvent.DESTROY, lifecycleSubject);
    }

    /**
     * Applies only when the host gives a background view; the first forecast's background code
     * drives both the bitmap and the host's switchBackground.
     */
    private void applyWeatherBackground() {
        if (activity.getBackgroundImage() != null) {
            Bitmap weatherBackground = CommonUtils.getWeatherBackground(ContextUnwrapper.unwrapContext(activity), city.weather.getForecasts().get(0).getBase().getWeather_bg());
            activity.getBackgroundImage().setImageBitmap(weatherBackground);
            activity.switchBackground(city.weather.getForecasts().get(0).getBase().getWeather_bg());
        }
    }

    /**
     * 根据滚动距离更新分享按钮的透明度
     */
    public void updateTitleAlpha(int scrollY) {
        // Maps scroll distance to alpha: proportion = 1.5 × scrollY / 1500, capped at 1, then
        // times 255 and clamped to 0..180. Example: scrollY 500 gives 0.5, so 128 and share alpha
        // 127; scrollY 1000 gives 255, clamped to 180, so share alpha 75.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (scrollY != 0) {
                float proportion = Math.min(1.5f * scrollY / 1500, 1f);
                titleAlpha = Math.round(proportion * 255f);
                if (titleAlpha > 180) {
                    titleAlpha = 180;
                } else if (titleAlpha <= 0) {
                    titleAlpha = 0;
                }
            }
            // Any exception from the cast or the call is ignored, so the button keeps its last
            // alpha.
            try {
                ((WeatherActivity) getActivity()).mIvShare.setImageAlpha(255 - titleAlpha);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Both the fishing card and the air card open the week screen at day 0, once forecasts are
     * loaded and the first day has info.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fishing:
            case R.id.rl_air:
                if (!ListUtils.isEmpty(forecasts) && forecasts.get(0).getInfo() != null) {
                    WeatherWeekActivity.start(context, 0, city.name, (ArrayList<WeatherTideMode.WeatherDataBean.ForecastsBean>) forecasts);
                }
                break;
        }
    }

    /**
     * Animates the arrow's rotation property through the given keyframe angles.
     */
    private void rotateArrow(float... values) {
        ObjectAnimator.ofFloat(mIvArrow, View.ROTATION.getName(), values).start();
    }

    /**
     * Restarts the arrow animation when the page becomes visible again.
     */
    @Override
    public void onVisible() {

        if (animationSet != null)
            animationSet.startNow();
    }

    /**
     * Stops the arrow animation while the page is hidden; before initViews there is nothing to
     * cancel.
     */
    @Override
    public void onHidden() {
        if (animationSet != null)
            animationSet.cancel();
    }

}
