/*
 * Connects SearchAllFragment's three bound view fields to views found in a source layout, and
 * clears them again. The constructor looks up each id and checks its type, failing when a view is
 * missing or of the wrong class; unbind nulls the fields and works only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.norvetra.lanviria.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", FamiliarRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
