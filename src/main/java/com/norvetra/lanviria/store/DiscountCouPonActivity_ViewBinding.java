/*
 * Binds the activity's indicator and pager fields from its view tree after the base binding runs,
 * and clears them again on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

public class DiscountCouPonActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private DiscountCouPonActivity target;

  @UiThread
  public DiscountCouPonActivity_ViewBinding(DiscountCouPonActivity target) {
    // With no source view given, the window's decor view is used, so the lookups search the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouPonActivity_ViewBinding(DiscountCouPonActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the layout must
    // contain both views.
    target.newmallSvpi = Utils.findRequiredViewAsType(source, R.id.newmall_svpi, "field 'newmallSvpi'", NewViewPagerIndicator.class);
    target.newmallVp = Utils.findRequiredViewAsType(source, R.id.newmall_vp, "field 'newmallVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DiscountCouPonActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newmallSvpi = null;
    target.newmallVp = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
