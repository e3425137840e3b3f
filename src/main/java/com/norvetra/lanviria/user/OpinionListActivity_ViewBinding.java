/*
 * Binds OpinionListActivity's tab layout and ViewPager to its fields. unbind nulls both before the
 * base unbind runs, so the activity no longer holds the views.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OpinionListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private OpinionListActivity target;

  @UiThread
  public OpinionListActivity_ViewBinding(OpinionListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionListActivity_ViewBinding(OpinionListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException, quoting the field name, if either id is missing or has the
    // wrong view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OpinionListActivity target = this.target;
    // Clearing target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
