/*
 * Gives ButterKnife its binder for WeatherManagerActivity. bind hands over to bindActivity, which
 * returns a WeatherManagerActivityUnbinder built from the target activity, finder and source.
 */
package com.norvetra.lanviria.home.weather;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherManagerActivity_ViewBinder implements ViewBinder<WeatherManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, WeatherManagerActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, WeatherManagerActivity target, Object source) {
        return new WeatherManagerActivityUnbinder<>(target, finder, source);
    }
}
