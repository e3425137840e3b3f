/*
 * Click listener for the weather forecast label; like the city label, it sends the adapter's
 * current weatherBean to onSectionClick, which opens the weather activity.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class WeatherFutureClickListener implements View.OnClickListener {

  private final FellowIndexAdapter adapter;

  private WeatherFutureClickListener(FellowIndexAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(FellowIndexAdapter adapter) {
    return new WeatherFutureClickListener(adapter);
  }

  @Override
  public void onClick(View v) {
    adapter.onSectionClick(adapter.weatherBean);
  }
}
