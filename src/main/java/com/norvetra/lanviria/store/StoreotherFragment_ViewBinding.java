/*
 * Binds six views of StoreotherFragment, found by id in the fragment's inflated view, into its
 * fields, and clears those fields on unbind. The refresh field is bound from the content_view id,
 * not from a separate refresh id. Each lookup is required, so a missing or mistyped view fails
 * during binding. unbind can run only once, and the second call throws.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class StoreotherFragment_ViewBinding implements Unbinder {
  private StoreotherFragment target;

  @UiThread
  public StoreotherFragment_ViewBinding(StoreotherFragment target, View source) {
    this.target = target;

    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
    // StoreotherFragment checks this field by its own name, mRefreshLayout, so the id and the
    // field name do not match.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.indentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.indent_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
    target.mHeadRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_head, "field 'mHeadRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreotherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call throw instead of running
    // twice.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind; code that runs later,
    // such as onDestroy, must check them for null.
    target.indentRecycler = null;
    target.mRefreshLayout = null;
    target.indentMultiplestatusview = null;
    target.mHeadRecyclerView = null;
    target.mAppBarLayout = null;
    target.mTabLayout = null;
  }
}
