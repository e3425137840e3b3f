/*
 * Binds LogisticsPackageActivity's tab layout, pager, bottom bar and two bottom-bar text views,
 * and sends clicks on the phone and service views to the activity's onClick. unbind clears those
 * fields and listeners, then calls the base unbind. Calling unbind twice throws.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;

public class LogisticsPackageActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private LogisticsPackageActivity target;
  /**
   * Held only so unbind can remove the click listeners, which capture target.
   */
  private View phoneView;
  private View serviceView;

  @UiThread
  public LogisticsPackageActivity_ViewBinding(LogisticsPackageActivity target) {
    // The decor view is the lookup root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsPackageActivity_ViewBinding(final LogisticsPackageActivity target, View source) {
    // Base fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.indent_bottom_ll, "field 'mLlBottom'", LinearLayout.class);

    // This local shadows the field of the same name; the assignment through this below is what
    // unbind relies on.
    View phoneView = Utils.findRequiredView(source, R.id.indent_phone_tvp, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(phoneView, R.id.indent_phone_tvp, "field 'mTvPhone'", TextViewPlus.class);
    this.phoneView = phoneView;
    // The listener is debounced, so a rapid double tap reaches onClick once. Both listeners share
    // that method, which switches on the view id.
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View serviceView = Utils.findRequiredView(source, R.id.indent_service_tvp, "field 'mTvService' and method 'onClick'");
    target.mTvService = Utils.castView(serviceView, R.id.indent_service_tvp, "field 'mTvService'", TextViewPlus.class);
    this.serviceView = serviceView;
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    LogisticsPackageActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    target.mLlBottom = null;
    target.mTvPhone = null;
    target.mTvService = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    super.unbind();
  }
}
