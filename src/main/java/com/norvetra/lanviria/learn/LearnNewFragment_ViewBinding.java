/*
 * Butter Knife binding for LearnNewFragment. The constructor assigns the status view, the
 * RecyclerView and the swipe refresh layout from the given root, failing if any is missing or of
 * another type. unbind sets them back to null and throws if it is called again.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LearnNewFragment_ViewBinding implements Unbinder {
  private LearnNewFragment target;

  @UiThread
  public LearnNewFragment_ViewBinding(LearnNewFragment target, View source) {
    this.target = target;

    target.learnnew_multiplestatusview = Utils.findRequiredViewAsType(source, R.id.learnnew_multiplestatusview, "field 'learnnew_multiplestatusview'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The swipe layout is looked up under content_view, not under a swipe-named id, so the layout
    // must keep that id on the SwipeRefreshLayout.
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnnew_multiplestatusview = null;
    target.mRecyclerView = null;
    target.swipeContainer = null;
  }
}
