/*
 * Connects a weather page fragment's fields to views under the root view it is given. unbind nulls
 * every one of them, so the fragment holds no views after its view is gone. Unlike the activity
 * binding, it has no base binding to chain to, and the target field doubles as the bound flag.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.ui.view.ObservableScrollView;
import com.norvetra.ui.wave.WaveView;

/**
 * Binds the views of one old weather page and clears them again on unbind.
 */
public class NewWeatherFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private NewWeatherFragment target;

    /**
     * The caller passes the fragment's inflated root, and all thirteen views must be under it.
     */
    @UiThread
    public NewWeatherFragment_ViewBinding(NewWeatherFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent under source or the view has another class, and
        // the message names the field.
        target.scoreWave = Utils.findRequiredViewAsType(source, R.id.score_wave, "field 'scoreWave'", WaveView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.daytimeRv = Utils.findRequiredViewAsType(source, R.id.daytime_rv, "field 'daytimeRv'", RecyclerView.class);
        target.weekdayRv = Utils.findRequiredViewAsType(source, R.id.weekday_rv, "field 'weekdayRv'", RecyclerView.class);
        target.newweatherBottomTv = Utils.findRequiredViewAsType(source, R.id.newweather_bottom_tv, "field 'newweatherBottomTv'", TextView.class);
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", ScrollRecyclerview.class);
        target.wWeatherScrollView = Utils.findRequiredViewAsType(source, R.id.w_WeatherScrollView, "field 'wWeatherScrollView'", ObservableScrollView.class);
        target.wWeatherLinearLayout = Utils.findRequiredViewAsType(source, R.id.w_WeatherLinearLayout, "field 'wWeatherLinearLayout'", LinearLayout.class);
        // PullRefreshLayout is not imported, so it resolves to the class of that name in this same
        // package.
        target.wPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.w_PullRefreshLayout, "field 'wPullRefreshLayout'", PullRefreshLayout.class);
        target.newweatherArrow = Utils.findRequiredViewAsType(source, R.id.newweather_arrow_iv, "field 'newweatherArrow'", ImageView.class);
        target.newweatherTimeTv = Utils.findRequiredViewAsType(source, R.id.newweather_time_tv, "field 'newweatherTimeTv'", TextView.class);
        target.scoreMsg = Utils.findRequiredViewAsType(source, R.id.score_msg, "field 'scoreMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWeatherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call fails at the check above.
        this.target = null;

        target.scoreWave = null;
        target.time = null;
        target.score = null;
        target.daytimeRv = null;
        target.weekdayRv = null;
        target.newweatherBottomTv = null;
        target.infoLv = null;
        target.wWeatherScrollView = null;
        target.wWeatherLinearLayout = null;
        target.wPullRefreshLayout = null;
        target.newweatherArrow = null;
        target.newweatherTimeTv = null;
        target.scoreMsg = null;
    }
}
