/*
 * Gives ButterKnife its binder for WeatherWeekFragment. bind hands over to bindFragment, which
 * returns a WeatherWeekFragmentUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherWeekFragment_ViewBinder implements ViewBinder<WeatherWeekFragment> {
    @Override
    public Unbinder bind(Finder finder, WeatherWeekFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, WeatherWeekFragment target, Object source) {
        return new WeatherWeekFragmentUnbinder<>(target, finder, source);
    }
}
