/*
 * Binds the title bar, cart badge, tab layout and pager of ShopAddOnActivity to its fields, and
 * releases them on unbind. The constructor runs the parent binding first, then resolves each id
 * under source. unbind nulls the same six fields and clears its own target, so a second call
 * throws; the parent clears its fields last.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ShopAddOnActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShopAddOnActivity target;

  @UiThread
  public ShopAddOnActivity_ViewBinding(ShopAddOnActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddOnActivity_ViewBinding(ShopAddOnActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type, so
    // the activity cannot bind a layout lacking any of these six views.
    target.titleBarReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return_self, "field 'titleBarReturn'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title_self, "field 'titleBarTitle'", TextView.class);
    target.mFlCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'mFlCart'", FrameLayout.class);
    target.mTvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvCartCount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopAddOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    target.titleBarReturn = null;
    target.titleBarTitle = null;
    target.mFlCart = null;
    target.mTvCartCount = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Parent fields are cleared after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
