/*
 * Wires MallLocationErrorActivity's fields to the views in its layout and later detaches them. The
 * constructor first lets the base binding bind the inherited fields, then looks up each view by
 * resource id and assigns it to the activity's matching field. unbind reverses this, clearing this
 * class's fields before handing off to the base class. The target reference doubles as the
 * bound/unbound flag, so an instance can be unbound only once.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class MallLocationErrorActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallLocationErrorActivity target;

  @UiThread
  public MallLocationErrorActivity_ViewBinding(MallLocationErrorActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window; the content view must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallLocationErrorActivity_ViewBinding(MallLocationErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent or
    // the view is not of the requested class. A layout change that drops or retypes one of these
    // views therefore breaks at binding time rather than later.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mLlVideoBefore = Utils.findRequiredViewAsType(source, R.id.ll_video_before, "field 'mLlVideoBefore'", LinearLayout.class);
    target.mLlVideoAfter = Utils.findRequiredViewAsType(source, R.id.ll_video_after, "field 'mLlVideoAfter'", LinearLayout.class);
    target.mIvTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_take_video, "field 'mIvTakeVideo'", ImageView.class);
    target.mTvTakeTip = Utils.findRequiredViewAsType(source, R.id.tv_take_tip, "field 'mTvTakeTip'", TextView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mIvRetakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_retake_video, "field 'mIvRetakeVideo'", ImageView.class);
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
    target.layout_location = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layout_location'", LinearLayout.class);
    target.location_name_tv = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'location_name_tv'", TextView.class);
    target.location_set_tv = Utils.findRequiredViewAsType(source, R.id.location_set_tv, "field 'location_set_tv'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    MallLocationErrorActivity target = this.target;
    // A second unbind on the same instance throws here, because the first call nulls target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set; a field added to the binding above needs a matching
    // line here.
    target.mMapView = null;
    target.mTvLocation = null;
    target.mLlVideoBefore = null;
    target.mLlVideoAfter = null;
    target.mIvTakeVideo = null;
    target.mTvTakeTip = null;
    target.mIvVideo = null;
    target.mIvRetakeVideo = null;
    target.mEtQuestion = null;
    target.layout_location = null;
    target.location_name_tv = null;
    target.location_set_tv = null;
    target.mEtPhone = null;

    // The base class clears the inherited fields last, mirroring the constructor, which bound them
    // first.
    super.unbind();
  }
}
