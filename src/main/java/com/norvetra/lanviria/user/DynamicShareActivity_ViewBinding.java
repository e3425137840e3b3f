/*
 * Finds DynamicShareActivity's list, status view and swipe refresh layout by id after the base
 * bindings are made, and nulls them on unbind so the activity drops its view references.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DynamicShareActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private DynamicShareActivity activity;

  @UiThread public DynamicShareActivity_ViewBinding(DynamicShareActivity target) {
    // The default source is the decor view, so the layout must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public DynamicShareActivity_ViewBinding(DynamicShareActivity target, View source) {
    super(target, source);
    this.activity = target;
    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the error; the ids here must match the activity's layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_sahre, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_share, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    DynamicShareActivity target = this.activity;
    // Unbinding twice throws; this class's fields are cleared before super.unbind releases the
    // base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    super.unbind();
  }
}
