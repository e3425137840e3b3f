/*
 * Wires the views of a weather screen layout into fields of a WeatherFragment and later clears
 * them. The constructor looks up each view by resource id under the given root view and casts it
 * to the field's type. unbind then sets the same fields to null and drops the reference to the
 * fragment. Construction has to come before unbind, and unbind can succeed only once per instance,
 * because a second call finds the target already null and throws.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.weather.weatherutil.PullRefreshLayout;
import com.norvetra.widget.NumberAnimTextView;
import com.norvetra.widget.ProgressView;
import com.norvetra.widget.weather.IndexHorizontalScrollView;
import com.norvetra.widget.weather.Today24HourView;

/**
 * The instance exists only to hold the fragment between construction and unbind, and the null
 * state of target is its only record of whether the bindings are still live.
 */
public class WeatherFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; while it is non-null, the fragment's view
     * fields refer to views inside the bound tree.
     */
    private WeatherFragment target;

    /**
     * Must run on the UI thread against a view tree that already contains every id below.
     * findRequiredViewAsType throws, naming the field in its message, when an id is absent or the
     * found view cannot be cast to the requested class. A layout change that removes or retypes
     * any of these views therefore fails here instead of leaving a null field for later code.
     */
    @UiThread
    public WeatherFragment_ViewBinding(WeatherFragment weatherFragment, View view) {
        this.target = weatherFragment;
        // Each lookup searches the whole given view independently, so the order of these
        // assignments has no effect on which view a field receives.
        weatherFragment.mPullRefreshLayout = Utils.findRequiredViewAsType(view, R.id.prl_root, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
        weatherFragment.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        weatherFragment.mRvWeek = Utils.findRequiredViewAsType(view, R.id.rv_week, "field 'mRvWeek'", RecyclerView.class);
        weatherFragment.mTvUpdate = Utils.findRequiredViewAsType(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
        weatherFragment.mTvCurTemperature = Utils.findRequiredViewAsType(view, R.id.tv_cur_temperature, "field 'mTvCurTemperature'", TextView.class);
        weatherFragment.mTvDaymode = Utils.findRequiredViewAsType(view, R.id.tv_daymode, "field 'mTvDaymode'", TextView.class);
        weatherFragment.mTvWindLevel = Utils.findRequiredViewAsType(view, R.id.tv_wind_level, "field 'mTvWindLevel'", TextView.class);
        weatherFragment.mPvFishing = Utils.findRequiredViewAsType(view, R.id.pv_fishing, "field 'mPvFishing'", ProgressView.class);
        weatherFragment.mTvFishingSuitability = Utils.findRequiredViewAsType(view, R.id.tv_fishing_suitability, "field 'mTvFishingSuitability'", TextView.class);
        // The three score fields use NumberAnimTextView while the labels beside them are plain
        // TextView. The class passed here must match the view declared in the layout, or the cast
        // check fails.
        weatherFragment.mTvFishingScore = Utils.findRequiredViewAsType(view, R.id.tv_fishing_score, "field 'mTvFishingScore'", NumberAnimTextView.class);
        weatherFragment.mPvAir = Utils.findRequiredViewAsType(view, R.id.pv_air, "field 'mPvAir'", ProgressView.class);
        weatherFragment.mTvAirQuality = Utils.findRequiredViewAsType(view, R.id.tv_air_quality, "field 'mTvAirQuality'", NumberAnimTextView.class);
        weatherFragment.mTvAir = Utils.findRequiredViewAsType(view, R.id.tv_air, "field 'mTvAir'", TextView.class);
        weatherFragment.mPvHumidity = Utils.findRequiredViewAsType(view, R.id.pv_humidity, "field 'mPvHumidity'", ProgressView.class);
        weatherFragment.mTvHumidityScore = Utils.findRequiredViewAsType(view, R.id.tv_humidity_score, "field 'mTvHumidityScore'", NumberAnimTextView.class);
        weatherFragment.mIvArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        weatherFragment.mIvWind = Utils.findRequiredViewAsType(view, R.id.iv_wind, "field 'mIvWind'", ImageView.class);
        weatherFragment.mTvPressure = Utils.findRequiredViewAsType(view, R.id.tv_pressure, "field 'mTvPressure'", TextView.class);
        weatherFragment.mTvHumidity = Utils.findRequiredViewAsType(view, R.id.tv_humidity, "field 'mTvHumidity'", TextView.class);
        weatherFragment.mTvSunrise = Utils.findRequiredViewAsType(view, R.id.tv_sunrise, "field 'mTvSunrise'", TextView.class);
        weatherFragment.mRlFishing = Utils.findRequiredViewAsType(view, R.id.rl_fishing, "field 'mRlFishing'", RelativeLayout.class);
        weatherFragment.mRlAir = Utils.findRequiredViewAsType(view, R.id.rl_air, "field 'mRlAir'", RelativeLayout.class);
        weatherFragment.mRlHumidity = Utils.findRequiredViewAsType(view, R.id.rl_humidity, "field 'mRlHumidity'", RelativeLayout.class);
        // The field name mLlTideRoot does not follow its id ll_tide. The quoted text is only used
        // in the failure message, so renaming the field means editing both the assignment and this
        // string.
        weatherFragment.mLlTideRoot = Utils.findRequiredViewAsType(view, R.id.ll_tide, "field 'mLlTideRoot'", LinearLayout.class);
        weatherFragment.mTvHoursSunrise = Utils.findRequiredViewAsType(view, R.id.tv_hours_sunrise, "field 'mTvHoursSunrise'", TextView.class);
        weatherFragment.mTvHoursSunset = Utils.findRequiredViewAsType(view, R.id.tv_hours_sunset, "field 'mTvHoursSunset'", TextView.class);
        weatherFragment.mTvHoursMaxTemp = Utils.findRequiredViewAsType(view, R.id.tv_hours_max_temp, "field 'mTvHoursMaxTemp'", TextView.class);
        weatherFragment.mTvHoursMinTemp = Utils.findRequiredViewAsType(view, R.id.tv_hours_min_temp, "field 'mTvHoursMinTemp'", TextView.class);
        weatherFragment.mTvHoursWind = Utils.findRequiredViewAsType(view, R.id.tv_hours_wind, "field 'mTvHoursWind'", TextView.class);
        weatherFragment.mTvHoursHumidity = Utils.findRequiredViewAsType(view, R.id.tv_hours_humidity, "field 'mTvHoursHumidity'", TextView.class);
        weatherFragment.mLlSwitchTide = Utils.findRequiredViewAsType(view, R.id.ll_switch_tide, "field 'mLlSwitchTide'", LinearLayout.class);
        weatherFragment.mTvSwitchTide = Utils.findRequiredViewAsType(view, R.id.tv_switch_tide, "field 'mTvSwitchTide'", TextView.class);
        weatherFragment.mTvSwitchWeather = Utils.findRequiredViewAsType(view, R.id.tv_switch_weather, "field 'mTvSwitchWeather'", TextView.class);
        weatherFragment.mIndexHorizontalScrollView = Utils.findRequiredViewAsType(view, R.id.indexHorizontalScrollView, "field 'mIndexHorizontalScrollView'", IndexHorizontalScrollView.class);
        weatherFragment.mToday24HourView = Utils.findRequiredViewAsType(view, R.id.today24HourView, "field 'mToday24HourView'", Today24HourView.class);
        // The field mRlContainer is filled from rl_wind_container, so the id, not the field name,
        // decides which layout view it gets.
        weatherFragment.mRlContainer = Utils.findRequiredViewAsType(view, R.id.rl_wind_container, "field 'mRlContainer'", RelativeLayout.class);
        weatherFragment.mTvWindLeft = Utils.findRequiredViewAsType(view, R.id.tv_wind_left, "field 'mTvWindLeft'", TextView.class);
        // spaceMargin is fetched with findRequiredView and no type, so the field only needs to
        // accept a plain View, and any view class under that id is accepted.
        weatherFragment.spaceMargin = Utils.findRequiredView(view, R.id.space_margin, "field 'spaceMargin'");
    }

    /**
     * Undoes the constructor so the fragment keeps no views once its view tree is gone. A field
     * added to the constructor must also be set to null here, or the fragment keeps holding that
     * view after unbinding.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WeatherFragment weatherFragment = this.target;
        // A second unbind reaches this check with target already null and throws, so callers must
        // unbind exactly once.
        if (weatherFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the instance counts as unbound from this point
        // and any later unbind call throws.
        this.target = null;
        weatherFragment.mPullRefreshLayout = null;
        weatherFragment.mNestedScrollView = null;
        weatherFragment.mRvWeek = null;
        weatherFragment.mTvUpdate = null;
        weatherFragment.mTvCurTemperature = null;
        weatherFragment.mTvDaymode = null;
        weatherFragment.mTvWindLevel = null;
        weatherFragment.mPvFishing = null;
        weatherFragment.mTvFishingSuitability = null;
        weatherFragment.mTvFishingScore = null;
        weatherFragment.mPvAir = null;
        weatherFragment.mTvAirQuality = null;
        weatherFragment.mTvAir = null;
        weatherFragment.mPvHumidity = null;
        weatherFragment.mTvHumidityScore = null;
        weatherFragment.mIvArrow = null;
        weatherFragment.mIvWind = null;
        weatherFragment.mTvPressure = null;
        weatherFragment.mTvHumidity = null;
        weatherFragment.mTvSunrise = null;
        weatherFragment.mRlFishing = null;
        weatherFragment.mRlAir = null;
        weatherFragment.mRlHumidity = null;
        weatherFragment.mLlTideRoot = null;
        weatherFragment.mTvHoursSunrise = null;
        weatherFragment.mTvHoursSunset = null;
        weatherFragment.mTvHoursMaxTemp = null;
        weatherFragment.mTvHoursMinTemp = null;
        weatherFragment.mTvHoursWind = null;
        weatherFragment.mTvHoursHumidity = null;
        weatherFragment.mLlSwitchTide = null;
        weatherFragment.mTvSwitchTide = null;
        weatherFragment.mTvSwitchWeather = null;
        weatherFragment.mIndexHorizontalScrollView = null;
        weatherFragment.mToday24HourView = null;
        weatherFragment.mRlContainer = null;
        weatherFragment.mTvWindLeft = null;
        weatherFragment.spaceMargin = null;
    }
}
