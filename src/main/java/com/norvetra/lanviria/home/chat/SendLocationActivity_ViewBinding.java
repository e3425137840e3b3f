/*
 * Binds SendLocationActivity's map view, place list and center marker by id under a root view,
 * failing if any is missing or has the wrong type. unbind clears them, after which the base
 * binding clears its own fields.
 */
package com.norvetra.lanviria.home.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class SendLocationActivity_ViewBinding extends BaseMvpActivity_ViewBinding {

  private SendLocationActivity activity;

  @UiThread
  public SendLocationActivity_ViewBinding(SendLocationActivity target) {
    // The decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendLocationActivity_ViewBinding(SendLocationActivity target, View source) {
    super(target, source);
    this.activity = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvMarker = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'mIvMarker'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendLocationActivity target = this.activity;
    // A second unbind throws because the activity reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mMapView = null;
    target.mRecyclerView = null;
    target.mIvMarker = null;

    super.unbind();
  }
}
