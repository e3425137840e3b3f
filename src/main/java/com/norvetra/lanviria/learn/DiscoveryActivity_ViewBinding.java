/*
 * Binds DiscoveryActivity's three view fields to views found by id and clears them again on
 * unbind, layered on the base activity binding.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DiscoveryActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private DiscoveryActivity target;

  @UiThread
  public DiscoveryActivity_ViewBinding(DiscoveryActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryActivity_ViewBinding(DiscoveryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or, for typed lookups, if the view is of
    // another type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_discovery, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_discovery, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitlebar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitlebar'");
  }

  @Override
  public void unbind() {
    DiscoveryActivity target = this.target;
    // A second unbind throws. This class's fields are cleared before super.unbind clears the base
    // ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mTitlebar = null;

    super.unbind();
  }
}
