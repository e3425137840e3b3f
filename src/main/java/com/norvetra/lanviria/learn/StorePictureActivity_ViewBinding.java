/*
 * Binds StorePictureActivity's six view fields to views found by id in a source view, and clears
 * them on unbind.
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

public class StorePictureActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private StorePictureActivity target;

  @UiThread
  public StorePictureActivity_ViewBinding(StorePictureActivity target) {
    // Uses the window decor view as the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePictureActivity_ViewBinding(StorePictureActivity target, View source) {
    // The base binding runs first, then this class fills in its own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'mViewPager'", ViewPager.class);
    target.image_page1 = Utils.findRequiredViewAsType(source, R.id.image_page, "field 'image_page1'", TextView.class);
  }

  @Override
  public void unbind() {
    StorePictureActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the base unbind runs, the reverse of the binding order.
    target.mRlTitleBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mViewPager = null;
    target.image_page1 = null;

    super.unbind();
  }
}
