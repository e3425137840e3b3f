/*
 * Looks up the small-video preview screen's texture view, preview image, progress bar and play
 * image in a view tree and stores them in the activity's fields, then clears them on unbind before
 * the base binding releases its own views.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class SmallVideoPreviewActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SmallVideoPreviewActivity target;

  @UiThread
  public SmallVideoPreviewActivity_ViewBinding(SmallVideoPreviewActivity target) {
    // With no root passed, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoPreviewActivity_ViewBinding(SmallVideoPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails while binding rather than on first use.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'mTextureView'", TextureView.class);
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmallVideoPreviewActivity target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.mIvPreview = null;
    target.mPb = null;
    target.mIvPlay = null;

    super.unbind();
  }
}
