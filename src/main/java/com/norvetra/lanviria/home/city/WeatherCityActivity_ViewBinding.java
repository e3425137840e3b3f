/*
 * Connects WeatherCityActivity's bound fields and its click handler to views found under a root
 * view. The single-argument constructor uses the window's decor view as that root. Both edit_close
 * and weather_cancle are required, and their clicks go through debouncing listeners to the same
 * onClick, which tells them apart by id. unbind clears the fields and both listeners.
 */
package com.norvetra.lanviria.home.city;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class WeatherCityActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private WeatherCityActivity target;

  private View editCloseView;

  /**
   * Held only so that unbind can detach its click listener; the activity has no field for this
   * view.
   */
  private View weatherCancelView;

  @UiThread
  public WeatherCityActivity_ViewBinding(WeatherCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherCityActivity_ViewBinding(final WeatherCityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.edit_close, "field 'edit_close' and method 'onClick'");
    target.edit_close = Utils.castView(view, R.id.edit_close, "field 'edit_close'", ImageView.class);
    editCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, which finishes the activity without a result.
    view = Utils.findRequiredView(source, R.id.weather_cancle, "method 'onClick'");
    weatherCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherCityActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sortListView = null;
    target.edit_close = null;

    editCloseView.setOnClickListener(null);
    editCloseView = null;
    weatherCancelView.setOnClickListener(null);
    weatherCancelView = null;

    super.unbind();
  }
}
