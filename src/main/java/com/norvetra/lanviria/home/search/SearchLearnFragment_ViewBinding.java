/*
 * ButterKnife binding that assigns the three @BindView fields of SearchLearnFragment from an
 * inflated view and clears them again in unbind.
 */
package com.norvetra.lanviria.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class SearchLearnFragment_ViewBinding implements Unbinder {
  private SearchLearnFragment target;

  @UiThread
  public SearchLearnFragment_ViewBinding(SearchLearnFragment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target before nulling the fields, so a second unbind throws IllegalStateException
    // rather than running again.
    SearchLearnFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
