/*
 * Binds the publish screen's caption field, labels, image container, texture view and cover image
 * into PublishVideoActivity's fields with Butter Knife, and clears them again in unbind. No click
 * listeners are set here; the activity sets up its own click handling.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class PublishVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private PublishVideoActivity target;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or names a view of
    // another type, so the layout and these fields must stay in step.
    target.mEtVideo = Utils.findRequiredViewAsType(source, R.id.et_breast, "field 'mEtVideo'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mFlImgs = Utils.findRequiredViewAsType(source, R.id.fl_imgs, "field 'mFlImgs'", FrameLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", TextureView.class);
    target.mTvBreastCount = Utils.findRequiredViewAsType(source, R.id.tv_breast_count, "field 'mTvBreastCount'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVideo = null;
    target.mTvLocation = null;
    target.mTvSave = null;
    target.mTvPublish = null;
    target.mFlImgs = null;
    target.mTextureView = null;
    target.mTvBreastCount = null;
    target.mIvCover = null;

    // The superclass releases its own bindings after this class has nulled its fields.
    super.unbind();
  }
}
