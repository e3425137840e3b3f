/*
 * Binds the seven view fields of a BaseHomeFragment to views found by id under a root view, and
 * clears them again. The constructor fills each field from its id and requires that the view
 * exists with the expected class. unbind nulls those same fields and then drops its reference to
 * the fragment.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.HomeRecyclerView;
import com.norvetra.widget.HomeLoadingExpendRefreshHeaderView;

public class BaseHomeFragment_ViewBinding implements Unbinder {
  private BaseHomeFragment target;

  @UiThread
  public BaseHomeFragment_ViewBinding(BaseHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another class, so a layout that is missing any of these views cannot be bound.
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", HomeRecyclerView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.hlRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'hlRefresh'", HomeLoadingExpendRefreshHeaderView.class);
    target.mTvRefreshResult = Utils.findRequiredViewAsType(source, R.id.tvRefreshResult, "field 'mTvRefreshResult'", TextView.class);
    target.stubUnLogin = Utils.findRequiredViewAsType(source, R.id.stub, "field 'stubUnLogin'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeFragment target = this.target;
    // The target is cleared right after this check, so calling unbind a second time throws instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMultiplestatusview = null;
    target.mRecyclerView = null;
    target.mIvTop = null;
    target.mRefreshLayout = null;
    target.hlRefresh = null;
    target.mTvRefreshResult = null;
    target.stubUnLogin = null;
  }
}
