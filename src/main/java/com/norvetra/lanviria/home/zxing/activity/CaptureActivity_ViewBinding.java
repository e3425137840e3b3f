/*
 * Connects CaptureActivity's annotated fields to views in its layout and forwards the four button
 * clicks to its onClick. The constructor finds each required view, assigns it to the activity, and
 * keeps the clickable views so unbind can detach their listeners. unbind clears every field and
 * listener and may be called once per binding.
 */
package com.norvetra.lanviria.home.zxing.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public final class CaptureActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CaptureActivity activity;

  private View titleBarReturnView;
  private View openLightView;
  private View myErweimaView;
  private View photoAlbumView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window decor view as the root from which every view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType fails when a view is missing or of another type; the text names the
    // field for that error.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_return, "field 'title_bar_return' and method 'onClick'");
    target.title_bar_return = Utils.castView(view, R.id.title_iv_return, "field 'title_bar_return'", ImageView.class);
    titleBarReturnView = view;
    // The debouncing listener forwards to the activity's shared onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_open_light, "field 'mOpen_light' and method 'onClick'");
    target.mOpen_light = view;
    openLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_my_erweima, "field 'mMy_erweima' and method 'onClick'");
    target.mMy_erweima = view;
    myErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_photo_album, "field 'mPhoto_album' and method 'onClick'");
    target.mPhoto_album = view;
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.activity;
    // A second unbind throws, because activity is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.title_bar_return = null;
    target.mOpen_light = null;
    target.mMy_erweima = null;
    target.mPhoto_album = null;

    // Detaching listeners stops the views from holding the activity through the anonymous click
    // handlers.
    titleBarReturnView.setOnClickListener(null);
    titleBarReturnView = null;
    openLightView.setOnClickListener(null);
    openLightView = null;
    myErweimaView.setOnClickListener(null);
    myErweimaView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;

    // The base binding is released last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
