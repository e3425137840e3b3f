/*
 * Binds a NewWeatherFragment by returning a NewWeatherFragmentUnbinder built from the target,
 * finder and source.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewWeatherFragment_ViewBinder implements ViewBinder<NewWeatherFragment> {
  @Override
  public Unbinder bind(Finder finder, NewWeatherFragment target, Object source) {
    return new NewWeatherFragmentUnbinder<>(target, finder, source);
  }
}
