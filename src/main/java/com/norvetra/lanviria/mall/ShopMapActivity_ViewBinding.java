/*
 * Binds the map view and the two text views from the layout into the activity's fields, and routes
 * taps on location_set_tv to the activity's onClick through a debouncing listener. unbind reverses
 * all of it, clearing the fields and the listener.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ShopMapActivity_ViewBinding extends BaseMvpActivity_ViewBinding  {
  private ShopMapActivity activity;

  private View locationSetView;

  @UiThread
  public ShopMapActivity_ViewBinding(ShopMapActivity activity) {
    // Uses the window's decor view as the root for finding the views.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopMapActivity_ViewBinding(final ShopMapActivity activity, View source) {
    super(activity,source);
    this.activity = activity;
    activity.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map_view, "field 'mMapView'", MapView.class);
    activity.map_point_address = Utils.findRequiredViewAsType(source, R.id.map_point_address, "field 'map_point_address'", TextView.class);
    View location_set_tv = Utils.findRequiredView(source, R.id.location_set_tv, "field 'location_set_tv' and method 'onClick'");
    activity.location_set_tv = Utils.castView(location_set_tv, R.id.location_set_tv, "field 'location_set_tv'", TextView.class);
    locationSetView = location_set_tv;
    location_set_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopMapActivity activity = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mMapView = null;
    activity.map_point_address = null;
    activity.location_set_tv = null;

    // The held view reference lets unbind detach the click listener after the activity's own field
    // has been nulled.
    locationSetView.setOnClickListener(null);
    locationSetView = null;

    super.unbind();
  }
}
