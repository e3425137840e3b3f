/*
 * Connects the weather activity's fields to views found by id, after the base class has bound its
 * own. The constructor finds and casts each view, and unbind nulls them before handing back to the
 * base. The two steps must run once each, in that order.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseFragmentMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.weather.weatherutil.MxxViewPager;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.RainView;
import com.norvetra.ui.customview.TouchLayout;
import com.norvetra.ui.customview.Xcircleindicator;

/**
 * Binds the views of the old weather screen on top of the base title bar, and clears them again on unbind.
 */
public class NewWeatherActivity_ViewBinding extends BaseFragmentMvpActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private NewWeatherActivity target;

    @UiThread
    public NewWeatherActivity_ViewBinding(NewWeatherActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWeatherActivity_ViewBinding(NewWeatherActivity target, View source) {
        // The base binding runs first, so its fields are set before this class's fields.
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is missing under source or the view is not of the named
        // class; the quoted text names the field in that error.
        target.newweatherCitynameTvp = Utils.findRequiredViewAsType(source, R.id.newweather_cityname_tvp, "field 'newweatherCitynameTvp'", TextViewPlus.class);
        target.newWeatherMvp = Utils.findRequiredViewAsType(source, R.id.new_weather_mvp, "field 'newWeatherMvp'", MxxViewPager.class);
        target.weatherReturnIv = Utils.findRequiredViewAsType(source, R.id.weather_return_iv, "field 'weatherReturnIv'", ImageView.class);
        target.weatherShapIv = Utils.findRequiredViewAsType(source, R.id.weather_shap_iv, "field 'weatherShapIv'", ImageView.class);
        target.shareBgIv = Utils.findRequiredViewAsType(source, R.id.share_bg_iv, "field 'shareBgIv'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.weatherCitytitleTl = Utils.findRequiredViewAsType(source, R.id.weather_citytitle_tl, "field 'weatherCitytitleTl'", TouchLayout.class);
        target.weatherRl = Utils.findRequiredViewAsType(source, R.id.weather_rl, "field 'weatherRl'", RelativeLayout.class);
        target.springIndicator = Utils.findRequiredViewAsType(source, R.id.spring_indicator, "field 'springIndicator'", Xcircleindicator.class);
        target.rain = Utils.findRequiredViewAsType(source, R.id.rain, "field 'rain'", RainView.class);
    }

    @Override
    public void unbind() {
        NewWeatherActivity target = this.target;
        // A second unbind fails here instead of nulling an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newweatherCitynameTvp = null;
        target.newWeatherMvp = null;
        target.weatherReturnIv = null;
        target.weatherShapIv = null;
        target.shareBgIv = null;
        target.titleBar = null;
        target.weatherCitytitleTl = null;
        target.weatherRl = null;
        target.springIndicator = null;
        target.rain = null;

        // The base fields are cleared last, after this class's own.
        super.unbind();
    }
}
