/*
 * Gives ButterKnife its binder for WeatherWeekActivity. bind hands over to bindActivity, which
 * returns a WeatherWeekActivityUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherWeekActivity_ViewBinder implements ViewBinder<WeatherWeekActivity> {
    @Override
    public Unbinder bind(Finder finder, WeatherWeekActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, WeatherWeekActivity target, Object source) {
        return new WeatherWeekActivityUnbinder<>(target, finder, source);
    }
}
