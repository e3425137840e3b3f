/*
 * Gives ButterKnife its binder for WeatherFragment. bind hands over to bindFragment, which returns
 * a WeatherFragmentUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherFragment_ViewBinder implements ViewBinder<WeatherFragment> {
    @Override
    public Unbinder bind(Finder finder, WeatherFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, WeatherFragment target, Object source) {
        return new WeatherFragmentUnbinder<>(target, finder, source);
    }
}
