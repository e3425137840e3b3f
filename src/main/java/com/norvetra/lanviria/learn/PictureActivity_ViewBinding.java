/*
 * Binds the title bar, back and save controls, image pager and page counter of PictureActivity to
 * its fields, and clears them on unbind. The constructor lets the base binding run first. Each id
 * is looked up and type-checked. unbind nulls the six fields before calling the base unbind.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class PictureActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private PictureActivity target;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    // The decor view is the root, so ids anywhere in the activity's view tree resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time when the id is absent or its view is not the named class;
    // the quoted text names the field in that message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'mViewPager'", ViewPager.class);
    target.image_page1 = Utils.findRequiredViewAsType(source, R.id.image_page, "field 'image_page1'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind throws, so the caller must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mViewPager = null;
    target.image_page1 = null;

    super.unbind();
  }
}
