/*
 * Shows one city's weather page: a circular wave gauge for the first forecast day's score, an
 * hourly row, a daily list, an info list and a bouncing arrow. init runs setupViews to build the
 * animations and listeners, then bindData. bindData picks the city at the "POSITION" argument from
 * DataModel's city list and hands its lists to three adapters. Pull-to-refresh fetches new data
 * through ApiRequests and refills those same list objects in place. onResume and onPause restart
 * and cancel the animations, and scrolling sets the host activity's share background alpha.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewWeatherBean;
import com.norvetra.lanviria.home.weather.NewWeatherActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.ObservableScrollView;
import com.norvetra.ui.wave.WaveHelper;
import com.norvetra.ui.wave.WaveView;
import com.norvetra.util.anim.NumberAnimUtil;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewWeatherFragment extends WeatherPageFragment implements ObservableScrollView.ScrollListener {

    @BindView(R.id.score_wave)
    WaveView scoreWave;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.daytime_rv)
    RecyclerView daytimeRv;
    @BindView(R.id.weekday_rv)
    RecyclerView weekdayRv;
    @BindView(R.id.newweather_bottom_tv)
    TextView newweatherBottomTv;
    @BindView(R.id.info_lv)
    ScrollRecyclerview infoLv;
    @BindView(R.id.w_WeatherScrollView)
    ObservableScrollView wWeatherScrollView;
    @BindView(R.id.w_WeatherLinearLayout)
    LinearLayout wWeatherLinearLayout;
    @BindView(R.id.w_PullRefreshLayout)
    PullRefreshLayout wPullRefreshLayout;
    @BindView(R.id.newweather_arrow_iv)
    ImageView newweatherArrow;
    @BindView(R.id.newweather_time_tv)
    TextView newweatherTimeTv;
    @BindView(R.id.score_msg)
    TextView scoreMsg;

    /**
     * Built in setupViews; updateScoreWave and onResume start it and onPause cancels it.
     */
    private WaveHelper waveAnimator;
    /**
     * Index into DataModel's city list; stays 0 when the fragment has no arguments.
     */
    private int position;
    City city;
    DaytimeAdapter daytimeAdapter;
    /**
     * The three lists are the adapters' backing data, so refreshWeather mutates them with clear
     * and addAll rather than replacing them.
     */
    ArrayList<NewWeatherBean.DataBean.WeatherDataBean.HourlyBean> hourlyList;
    WeekAdapter weekAdapter;
    ArrayList<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean> forecastList;
    InfoAdapter infoAdapter;
    List<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean.InfoBean> infoList;
    private AnimationSet arrowAnimation;
    /**
     * Kept between 0 and 180; a scroll to y=0 leaves the last value unchanged.
     */
    public int shareBgAlpha = 0;

    /**
     * The index is stored under "POSITION", the key bindData reads back.
     */
    public static NewWeatherFragment newInstance(int position) {
        NewWeatherFragment fragment = new NewWeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newweather_fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // setupViews must run first, because bindData may call updateScoreWave, which needs
        // waveAnimator.
        setupViews();
        bindData();
    }

    private void setupViews() {
        scoreWave.setShapeType(WaveView.ShapeType.CIRCLE);
        scoreWave.setWaveColor(getResources().getColor(R.color.weather_type1), getResources().getColor(R.color.weather_type1_light));
        waveAnimator = new WaveHelper(scoreWave);
        waveAnimator.setDuration(2000);
        // The arrow fades from opaque to clear and slides 20 pixels down over 1000 each way,
        // reversing forever; AnimationSet(false) lets each child keep its own interpolator.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 20f);
        mTranslateAnimation.setDuration(1000);
        mTranslateAnimation.setRepeatCount(Animation.INFINITE);
        mTranslateAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation = new AnimationSet(false);
        arrowAnimation.addAnimation(alphaAnimation);
        arrowAnimation.addAnimation(mTranslateAnimation);
        newweatherArrow.setAnimation(arrowAnimation);
        arrowAnimation.startNow();
        // Scroll events reach onScroll, which passes the vertical offset to updateShareAlpha.
        wWeatherScrollView.setScrollViewListener(this);
        wPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWeather();
            }
        });
    }

    private void bindData() {
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION");
        }
        ArrayList<City> cities = DataModel.getInstance().getCities();
        // A position past the end of the list leaves the page as it was.
        if (cities == null || position >= cities.size()) {
            return;
        }
        city = cities.get(position);

        // With no data or no forecast days, empty lists are used so the adapters still get
        // non-null data.
        if (city.weatherData == null || city.weatherData.getForecast().size() <= 0) {
            hourlyList = new ArrayList<>();
            forecastList = new ArrayList<>();
            infoList = new ArrayList<>();
        } else {
            if (city.weatherData.getForecast() != null) {
                hourlyList = city.weatherData.getHourly();
                forecastList = city.weatherData.getForecast();
                infoList = city.weatherData.getForecast().get(0).getInfo();
            }
        }
        // Adapter and header setup happen only when the views are bound.
        if (daytimeRv != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContext.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            daytimeRv.setLayoutManager(linearLayoutManager);
            // The hourly adapter is also given the screen width.
            daytimeAdapter = new DaytimeAdapter(R.layout.item_daytime, hourlyList, CommonUtils.getScreenWidth());
            daytimeRv.setAdapter(daytimeAdapter);

            weekdayRv.setLayoutManager(new LinearLayoutManager(AppContext.context));
            weekAdapter = new WeekAdapter(R.layout.item_week_day, forecastList);
            weekdayRv.setAdapter(weekAdapter);

            infoLv.setLayoutManager(new LinearLayoutManager(AppContext.context));
            infoAdapter = new InfoAdapter(R.layout.item_tab_city, infoList);
            infoLv.setAdapter(infoAdapter);
            // The header, update time and gauge are filled in only when there is a first forecast
            // day.
            if (null != city.weatherData && forecastList.size() > 0) {
                scoreMsg.setText(forecastList.get(0).getScore_msg());
                newweatherBottomTv.setText("未来" + city.weatherData.getForecast().size() + "天的天气预报");
                newweatherTimeTv.setText(city.weatherData.getUpdate());
                updateScoreWave();
            }
        }
    }

    private void updateScoreWave() {
        // The score string is used twice: as a fill ratio out of 100 and as an integer to count up
        // to, so "75" gives a 0.75 water level and a count to 75; a non-integer string makes
        // Integer.parseInt throw NumberFormatException.
        float ratio = Float.parseFloat(city.weatherData.getForecast().get(0).getScore()) / 100.0f;
        NumberAnimUtil.animateNumber(score, Integer.parseInt(city.weatherData.getForecast().get(0).getScore()), 300);
        scoreWave.setWaterLevelRatio(ratio);
        // getResources is only used while the fragment is attached; the three exact score messages
        // pick colors 1 to 3, and any other message picks color 4.
        if (isAdded()) {
            if ("极不适宜".equals(city.weatherData.getForecast().get(0).getScore_msg())) {
                scoreWave.setWaveColor(getResources().getColor(R.color.weather_type1), getResources().getColor(R.color.weather_type1_light));
            } else if ("不宜钓鱼".equals(city.weatherData.getForecast().get(0).getScore_msg())) {
                scoreWave.setWaveColor(getResources().getColor(R.color.weather_type2), getResources().getColor(R.color.weather_type2_light));
            } else if ("适宜钓鱼".equals(city.weatherData.getForecast().get(0).getScore_msg())) {
                scoreWave.setWaveColor(getResources().getColor(R.color.weather_type3), getResources().getColor(R.color.weather_type3_light));
            } else {
                scoreWave.setWaveColor(getResources().getColor(R.color.weather_type4), getResources().getColor(R.color.weather_type4_light));
            }
        }
        // The animator is aimed at the same ratio as the gauge, then started.
        waveAnimator.setTargetRatio(ratio);
        waveAnimator.start();
    }

    private void refreshWeather() {
        // Requests weather by the city's code; both the success and error paths stop the refresh
        // spinner first.
        ApiRequests.getWeather(String.valueOf(city.code))
                .subscribe(bean -> {
                    if (wPullRefreshLayout != null) {
                        wPullRefreshLayout.setRefreshing(false);
                    }
                    // Only the "SUCCESS" status updates the page; any other status shows the
                    // server message as a toast.
                    if (bean.getStatus().equals("SUCCESS")) {
                        // The first weather_data entry becomes the city's new data, so later calls
                        // such as onResume read the refreshed forecast.
                        city.weatherData = bean.getData().getWeather_data().get(0);
                        hourlyList.clear();
                        hourlyList.addAll(bean.getData().getWeather_data().get(0).getHourly());
                        forecastList.clear();
                        forecastList.addAll(bean.getData().getWeather_data().get(0).getForecast());
                        infoList.clear();
                        newweatherBottomTv.setText("未来" + city.weatherData.getForecast().size() + "天的天气预报");
                        // The info list is refilled only when there is a first forecast day, since
                        // its items come from that day.
                        if (bean.getData().getWeather_data().size() > 0 && city.weatherData.getForecast().size() > 0) {
                            infoList.addAll(bean.getData().getWeather_data().get(0).getForecast().get(0).getInfo());
                        }

                        // Each adapter is notified because its list was changed in place.
                        daytimeAdapter.notifyDataSetChanged();
                        infoAdapter.notifyDataSetChanged();
                        weekAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast(bean.getMessage());
                    }
                }, e -> {
                    CommonUtils.showToast(e.getMessage());
                    if (wPullRefreshLayout != null) {
                        wPullRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Returns null, so this page supplies no status view.
     */
    @Override
    public MultipleStatusView getStatusView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refills the gauge from 0 and recounts the score, but only when a first
        // forecast day exists.
        if (waveAnimator != null && scoreWave != null && city != null && city.weatherData != null && city.weatherData.getForecast().size() > 0) {
            waveAnimator.setStartRatio(0f);
            waveAnimator.start();
            NumberAnimUtil.animateNumber(score, Integer.parseInt(city.weatherData.getForecast().get(0).getScore()), 300);
        }
        if (arrowAnimation != null) {
            arrowAnimation.startNow();
        }
    }

    @Override
    public void onPause() {
        // The animations are cancelled before super.onPause.
        if (waveAnimator != null && scoreWave != null) {
            waveAnimator.cancel();
        }
        if (arrowAnimation != null) {
            arrowAnimation.cancel();
        }
        super.onPause();
    }

    @Override
    public String getShortName() {
        // Needs city set by bindData; a null shortName becomes an empty string.
        return city.shortName != null ? city.shortName : "";
    }

    /**
     * Does nothing on reset.
     */
    @Override
    public void onReset() {

    }

    /**
     * This page offers no share info.
     */
    @Override
    public ShareHelper.ShareInfo getShareInfo() {
        return null;
    }

    /**
     * Re-runs bindData, which re-reads the city and rebuilds all three adapters.
     */
    @Override
    public void reloadData() {
        bindData();
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        updateShareAlpha(y);
    }

    // Fades the activity's share background as the page scrolls; the alpha offset is capped at 180.
    public void updateShareAlpha(int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (y != 0) {
                // The offset maps to alpha as y/1000 of 255, capped at 180: y=600 gives 153, so
                // the image alpha is 255-153=102; from y=708 the cap holds, leaving 75; a negative
                // y clamps to 0.
                shareBgAlpha = Math.round((Math.min(
                        ((float) y) * 1.5f / 1500f, 1.0f)) * 255);
                if (shareBgAlpha > 180) {
                    shareBgAlpha = 180;
                } else if (shareBgAlpha <= 0) {
                    shareBgAlpha = 0;
                }
            }
            // The cast only works when the host is NewWeatherActivity; any exception is swallowed,
            // so the alpha is then just not applied.
            try {
                ((NewWeatherActivity) getActivity()).shareBgIv.setImageAlpha(255 - shareBgAlpha);
            } catch (Exception e) {

            }
        }
    }
}
