/*
 * Binds NewUserMallActivity's indicator strip and ViewPager to its fields after the base binding
 * has run. unbind clears both fields and then calls the base unbind.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

public class NewUserMallActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewUserMallActivity target;

  @UiThread
  public NewUserMallActivity_ViewBinding(NewUserMallActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserMallActivity_ViewBinding(NewUserMallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has a different type.
    target.newmallSvpi = Utils.findRequiredViewAsType(source, R.id.newmall_svpi, "field 'newmallSvpi'", NewViewPagerIndicator.class);
    target.newmallVp = Utils.findRequiredViewAsType(source, R.id.newmall_vp, "field 'newmallVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewUserMallActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newmallSvpi = null;
    target.newmallVp = null;

    super.unbind();
  }
}
