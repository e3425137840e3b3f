/*
 * Gives ButterKnife its binder for NewWeatherActivity. bind hands over to bindActivity, which
 * returns a NewWeatherActivityUnbinder built from the target, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewWeatherActivity_ViewBinder implements ViewBinder<NewWeatherActivity> {
    @Override
    public Unbinder bind(Finder finder, NewWeatherActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, NewWeatherActivity target, Object source) {
        return new NewWeatherActivityUnbinder<>(target, finder, source);
    }
}
