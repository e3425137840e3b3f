/*
 * Sets GoodsPackageDetailFragment's recycler and status view fields from the given root view, and
 * clears them in unbind. It implements Unbinder directly, with no base binding to chain. Because
 * target is nulled first, a second unbind throws IllegalStateException. The @CallSuper mark asks
 * subclasses that override unbind to call it.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class GoodsPackageDetailFragment_ViewBinding implements Unbinder {
  private GoodsPackageDetailFragment target;

  @UiThread
  public GoodsPackageDetailFragment_ViewBinding(GoodsPackageDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPackageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
  }
}
