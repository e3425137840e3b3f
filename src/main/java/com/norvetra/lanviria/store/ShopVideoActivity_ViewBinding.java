/*
 * Binds the single LandLayoutVideo view into ShopVideoActivity's mLandLayoutVideo field, with the
 * window's decor view as the default lookup root, after the base binding has run. unbind clears
 * that field, throws if called a second time, and calls the base unbind last.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.widget.video.LandLayoutVideo;

public class ShopVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShopVideoActivity target;

  @UiThread
  public ShopVideoActivity_ViewBinding(ShopVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVideoActivity_ViewBinding(ShopVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLandLayoutVideo = Utils.findRequiredViewAsType(source, R.id.landLayoutVideo, "field 'mLandLayoutVideo'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    ShopVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLandLayoutVideo = null;

    super.unbind();
  }
}
