/*
 * Butter Knife binding that fills the fragment's four view fields from its inflated layout and
 * clears them again on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopCategoryDetaillFragment_ViewBinding implements Unbinder {
  private ShopCategoryDetaillFragment target;

  @UiThread
  public ShopCategoryDetaillFragment_ViewBinding(ShopCategoryDetaillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException; dropping the target reference first stops the
    // binding from holding the fragment.
    ShopCategoryDetaillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mTabLayout = null;
  }
}
