/*
 * Click handler for one forecast entry. It pairs a forecast bean, fixed when create is called,
 * with the fragment. On each click it passes both the bean and the tapped view to the fragment's
 * onForecastClick.
 */
package com.norvetra.lanviria.home.weather;

import com.norvetra.lanviria.model.WeatherTideMode;

final class WeatherForecastClickListener implements android.view.View.OnClickListener {
    private final WeatherFragment fragment;
    private final WeatherTideMode.WeatherDataBean.ForecastsBean bean;

    private WeatherForecastClickListener(WeatherFragment fragment, WeatherTideMode.WeatherDataBean.ForecastsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static android.view.View.OnClickListener create(WeatherFragment fragment, WeatherTideMode.WeatherDataBean.ForecastsBean bean) {
        return new WeatherForecastClickListener(fragment, bean);
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onForecastClick(bean, view);
    }
}
