/*
 * Binds the activity's status view, swipe layout and recycler view by id, and clears them again on
 * unbind. The base binding handles the parent class's views.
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

public class UserBreastListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private UserBreastListActivity activity;

  @UiThread
  public UserBreastListActivity_ViewBinding(UserBreastListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBreastListActivity_ViewBinding(UserBreastListActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserBreastListActivity target = activity;
    // A second unbind fails fast instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The base class's bindings are released after this class's own fields.
    super.unbind();
  }
}
