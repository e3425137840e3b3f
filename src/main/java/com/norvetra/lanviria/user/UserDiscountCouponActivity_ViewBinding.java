/*
 * Binds UserDiscountCouponActivity's indicator and pager on top of the base activity bindings, and
 * on unbind clears its own fields before the base ones.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

public class UserDiscountCouponActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private UserDiscountCouponActivity target;

  @UiThread
  public UserDiscountCouponActivity_ViewBinding(UserDiscountCouponActivity target) {
    // Uses the window's decor view as the search root, so both views must be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDiscountCouponActivity_ViewBinding(UserDiscountCouponActivity target, View source) {
    // The base bindings are set up first, then this class's fields.
    super(target, source);

    this.target = target;

    target.newmallSvpi = Utils.findRequiredViewAsType(source, R.id.newmall_svpi, "field 'newmallSvpi'", NewViewPagerIndicator.class);
    target.newmallVp = Utils.findRequiredViewAsType(source, R.id.newmall_vp, "field 'newmallVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserDiscountCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newmallSvpi = null;
    target.newmallVp = null;

    // Base bindings are released last, after this class has nulled its own fields.
    super.unbind();
  }
}
