/*
 * Binds the fragment's three @BindView fields to views in the inflated layout and clears them
 * again on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class StoreIndexFragment_ViewBinding implements Unbinder {
  private StoreIndexFragment target;

  @UiThread
  public StoreIndexFragment_ViewBinding(StoreIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the string names the
    // field in that error.
    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
    target.indentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.indent_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIndexFragment target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indentRecycler = null;
    target.contentView = null;
    target.indentMultiplestatusview = null;
  }
}
