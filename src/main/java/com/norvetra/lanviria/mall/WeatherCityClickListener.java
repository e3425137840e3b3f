/*
 * Click listener for the weather city label that passes the adapter's weatherBean to
 * onSectionClick, reading the field when the click happens rather than when the listener is
 * created.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class WeatherCityClickListener implements View.OnClickListener {

  private final FellowIndexAdapter adapter;

  private WeatherCityClickListener(FellowIndexAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(FellowIndexAdapter adapter) {
    return new WeatherCityClickListener(adapter);
  }

  @Override
  public void onClick(View v) {
    adapter.onSectionClick(adapter.weatherBean);
  }
}
