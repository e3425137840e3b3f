/*
 * Gives ButterKnife its binder for WeatherActivity. bind hands over to bindActivity, which returns
 * a WeatherActivityUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherActivity_ViewBinder implements ViewBinder<WeatherActivity> {
    @Override
    public Unbinder bind(Finder finder, WeatherActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, WeatherActivity target, Object source) {
        return new WeatherActivityUnbinder<>(target, finder, source);
    }
}
