/*
 * Binds VideoTabActivity's container, tab bar, two tab layouts and two indicator views by id,
 * after the base class has bound its own views. The one-argument constructor uses the window's
 * decor view as the search root. unbind clears only these six fields and then lets the base class
 * unbind.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class VideoTabActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private VideoTabActivity target;

  @UiThread
  public VideoTabActivity_ViewBinding(VideoTabActivity target) {
    // Delegates so both constructors share the same lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTabActivity_ViewBinding(VideoTabActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mLlAlbumTab = Utils.findRequiredViewAsType(source, R.id.ll_album_tab, "field 'mLlAlbumTab'", LinearLayout.class);
    target.mLlShotTab = Utils.findRequiredViewAsType(source, R.id.ll_shot_tab, "field 'mLlShotTab'", LinearLayout.class);
    target.mViewAlbumIndicator = Utils.findRequiredView(source, R.id.view_alubm_indicator, "field 'mViewAlbumIndicator'");
    target.mViewShotIndicator = Utils.findRequiredView(source, R.id.view_shot_indicator, "field 'mViewShotIndicator'");
  }

  @Override
  public void unbind() {
    VideoTabActivity target = this.target;
    // A repeated unbind throws here, before reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlVideo = null;
    target.mLlTab = null;
    target.mLlAlbumTab = null;
    target.mLlShotTab = null;
    target.mViewAlbumIndicator = null;
    target.mViewShotIndicator = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
