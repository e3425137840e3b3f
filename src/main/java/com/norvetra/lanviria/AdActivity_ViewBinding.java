/*
 * The constructor lets the parent bind the title-bar fields first, then finds iv and tv. unbind
 * clears its own two fields and then calls the parent's unbind, which clears the rest. Each class
 * keeps its own typed target, so both levels must clear for a full unbind.
 */
package com.norvetra.lanviria;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.NewBaseMvpActivity_ViewBinding;

/**
 * Binds AdActivity's image and countdown text on top of the NewBaseMvpActivity bindings.
 */
public class AdActivity_ViewBinding extends NewBaseMvpActivity_ViewBinding {
  private AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws here, before the parent's own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTv = null;

    super.unbind();
  }
}
