/*
 * Looks up the fragment's four bound views inside the given root view and stores them in its
 * fields. unbind nulls all four and throws if it is called twice. It does not chain to a base
 * binding the way the activity's binding does.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserFootprintFragment_ViewBinding implements Unbinder {
  private UserFootprintFragment target;

  @UiThread
  public UserFootprintFragment_ViewBinding(UserFootprintFragment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    // A plain lookup without a type, because mEmptyView is declared as a View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFootprintFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
  }
}
