/*
 * Binds LogisticsPackageFragment's RecyclerView and status view from the inflated root and clears
 * them on unbind. Unlike the activity bindings, it has no base binding and sets no click
 * listeners.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LogisticsPackageFragment_ViewBinding implements Unbinder{

  private LogisticsPackageFragment target;

  @UiThread
  public LogisticsPackageFragment_ViewBinding(LogisticsPackageFragment target, View source) {
    this.target = target;
    
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  /**
   * Overrides must call this method. A second call throws because target is already null.
   */
  @CallSuper
  @Override public void unbind() {
    LogisticsPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
  }
}
