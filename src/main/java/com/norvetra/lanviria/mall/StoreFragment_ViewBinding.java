/*
 * Binds StoreFragment's annotated view fields to views found under a source root, and clears them
 * again. The constructor looks up each id and assigns the typed view to its field; StoreFragment's
 * setup code reads these fields, so binding must come first. unbind sets every field to null,
 * which is why updateCartCount checks for null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.StoreViewPagerIndicator;
import com.norvetra.widget.DropDownView;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  @UiThread
  public StoreFragment_ViewBinding(StoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextViewPlus.class);
    target.mFlCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'mFlCart'", FrameLayout.class);
    target.mTvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvCartCount'", TextView.class);
    target.storeSvpi = Utils.findRequiredViewAsType(source, R.id.store_svpi, "field 'storeSvpi'", StoreViewPagerIndicator.class);
    target.storeVp = Utils.findRequiredViewAsType(source, R.id.store_vp, "field 'storeVp'", ViewPager.class);
    target.mFlMore = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'mFlMore'", FrameLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mDropDownView = Utils.findRequiredViewAsType(source, R.id.dropDownView, "field 'mDropDownView'", DropDownView.class);
    // Bound as a plain View, because only its layout params are changed.
    target.mStoreStatusTop = Utils.findRequiredView(source, R.id.store_status_top, "field 'mStoreStatusTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // Clearing target before nulling the fields is what makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mFlCart = null;
    target.mTvCartCount = null;
    target.storeSvpi = null;
    target.storeVp = null;
    target.mFlMore = null;
    target.mIvMore = null;
    target.mDropDownView = null;
    target.mStoreStatusTop = null;
  }
}
