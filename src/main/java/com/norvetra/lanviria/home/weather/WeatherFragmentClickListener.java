/*
 * Click handler that carries no data of its own. It passes the tapped view to the fragment's
 * onViewClick, so the fragment receives which view was tapped.
 */
package com.norvetra.lanviria.home.weather;

final class WeatherFragmentClickListener implements android.view.View.OnClickListener {
  private final WeatherFragment fragment;

  private WeatherFragmentClickListener(WeatherFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(WeatherFragment fragment) {
    return new WeatherFragmentClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onViewClick(view);
  }
}
