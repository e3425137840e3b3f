/*
 * Binds the post-list screen's status view, swipe-refresh layout and list into the activity's
 * fields, and clears them on unbind before the base binding releases its own views.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ThreadListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ThreadListActivity target;

  @UiThread
  public ThreadListActivity_ViewBinding(ThreadListActivity target) {
    // Searches the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadListActivity_ViewBinding(ThreadListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // In this layout content_view must be a SwipeRefreshLayout; a view of another type makes
    // binding throw.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThreadListActivity target = this.target;
    // A repeated unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
