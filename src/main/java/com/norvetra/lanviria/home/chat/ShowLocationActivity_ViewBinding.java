/*
 * Binds three views of ShowLocationActivity by ID into its fields after the base class binding
 * runs. unbind clears them again, in the opposite order to construction.
 */
package com.norvetra.lanviria.home.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ShowLocationActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShowLocationActivity target;

  @UiThread
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or has a different view type. The
    // quoted field name appears in that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvNavi = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'mIvNavi'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowLocationActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvAddress = null;
    target.mIvNavi = null;

    // The base class unbinds only after this class has cleared its own fields.
    super.unbind();
  }
}
