/*
 * ButterKnife binding for InfoActivity. It binds the one content TextView on top of the base
 * activity bindings and clears it on unbind.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class InfoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Without an explicit source view, the window's decor view is the root that ids are looked up
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.info_content_tv, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // The base class's fields are cleared only after this class's own fields, through this super
    // call.
    super.unbind();
  }
}
