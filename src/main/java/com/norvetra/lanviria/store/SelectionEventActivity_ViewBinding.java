/*
 * Binds the recycler, status view and refresh layout of SelectionEventActivity to its fields after
 * the parent binding has run. unbind nulls them once, then lets the parent clear its own fields.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class SelectionEventActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SelectionEventActivity target;

  @UiThread
  public SelectionEventActivity_ViewBinding(SelectionEventActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set on the window
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionEventActivity_ViewBinding(SelectionEventActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type throws with the field name in the message, so the activity
    // cannot bind a layout lacking any of these three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv__selection, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_selection, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl__selection, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectionEventActivity target = this.target;
    // target is the only bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
