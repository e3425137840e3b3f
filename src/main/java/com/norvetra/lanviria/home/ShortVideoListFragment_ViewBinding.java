/*
 * Looks up the refresh layout, grid and status view for ShortVideoListFragment by the same ids its
 * @BindView fields name. Binding fails with the field name in the message if any id is missing or
 * its view has another class. unbind sets the three fields to null and refuses to run twice.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for ShortVideoListFragment: the refresh layout, list and status view.
 */
public class ShortVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards.
   */
  private ShortVideoListFragment target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(ShortVideoListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_short_video, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_short_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_short_video, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
  }
}
